/*
 * Receives Firebase Cloud Messaging data messages and turns them into stored alerts and system
 * notifications. onMessageReceived reads each payload key with a default for missing ones and
 * saves the alert through saveAlert unless savedinfo is "false" or silentinfo is "true". For
 * non-silent messages it calls sendNotification, which may load an image with Glide first and then
 * calls createNotification. onNewToken stores the new token and, when an email is saved, sends the
 * token and the Base64 email to the server through Retrofit. The myPersonalData field is set in
 * onMessageReceived and is read afterwards by sendNotification and the Glide callbacks.
 */
package com.quadetec.oggycockroaches.alerts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.retrofitapi.ApiClient;
import com.quadetec.oggycockroaches.retrofitapi.ApiInterface;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    MyPersonalData myPersonalData;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String package_identification =getApplicationContext().getPackageName();

        // Messages are handled only when the running package name is exactly this one; under any
        // other package name the message is ignored.
        if (package_identification != null && package_identification.equals("com.quadetec.oggycockroaches")) {

            myPersonalData = new MyPersonalData(getApplicationContext());
            final String dateandtime = myPersonalData.todayDate("yyyyMMddHHmmss");
            String message_id;
            // Each payload key falls back to a default when it is absent. Most use "", dated uses
            // today's date as dd.MM.yyyy, savedinfo uses "empty", and silentinfo uses "false".
            if (remoteMessage.getData().get("_id") != null) {

                message_id = remoteMessage.getData().get("_id");
            } else {
                message_id = "";
            }

            final String title;
            if (remoteMessage.getData().get("title") == null) {
                title = "";
            } else {
                title = remoteMessage.getData().get("title");
            }

            final String message;
            if (remoteMessage.getData().get("message") == null) {
                message = "";
            } else {
                message = remoteMessage.getData().get("message");
            }

            final String dated;
            if (remoteMessage.getData().get("dated") == null) {
                dated = myPersonalData.todayDate("dd.MM.yyyy");
            } else {
                dated = remoteMessage.getData().get("dated");
            }

            final String link;
            if (remoteMessage.getData().get("link") == null) {
                link = "";
            } else {
                link = remoteMessage.getData().get("link");
            }


            final String activity;
            if (remoteMessage.getData().get("activity") == null) {
                activity = "";
            } else {
                activity = remoteMessage.getData().get("activity");
            }
            final String extras;
            if (remoteMessage.getData().get("extras") == null) {
                extras = "";
            } else {
                extras = remoteMessage.getData().get("extras");
            }
            final String savedinfo;
            if (remoteMessage.getData().get("savedinfo") == null) {
                // The default "empty" differs from "false", so a payload without savedinfo is
                // still saved.
                savedinfo = "empty";
            } else {
                savedinfo = remoteMessage.getData().get("savedinfo");
            }

            final String silentinfo;

            if (remoteMessage.getData().get("silentinfo") == null) {
                silentinfo = "false";
            } else {
                silentinfo = remoteMessage.getData().get("silentinfo");
            }

            final String task;
            if (remoteMessage.getData().get("task") == null) {
                task = "";
            } else {
                task = remoteMessage.getData().get("task");
            }


            String identify=myPersonalData.getactivityname();
            if (identify != null && !identify.equals("")) {
                myPersonalData.getactivityname();
            }


            // Worked cases: with neither key present, the alert is saved and notified. With
            // silentinfo "true", it is neither saved nor notified. With savedinfo "false", only a
            // notification is posted.
            if (savedinfo != null && !savedinfo.equals("false")) {

                if (silentinfo == null || !silentinfo.equals("true")) {
                    //SAVE DATA TO SQLITE
                    saveAlert(title, message, link, dated, activity,extras,savedinfo);

                }

            }

            // Set for every message that reaches this point, silent ones included.
            myPersonalData.storeSharedPref("catnewdata", "1");

            // Silent messages post no notification.
            if (silentinfo != null && silentinfo.equals("true")) {

            if(task==null || task.equals("")) {
                } else if(task.equals("cleardata")){
                }
            } else {
                sendNotification(title, message, link, activity, extras,savedinfo);
            }

        }
    }


/**
 * The token is stored under "uid" each time. The server is told only when a non-empty email is
 * already stored.
 */
@Override
public void onNewToken(@NonNull String token) {

    myPersonalData = new MyPersonalData(getApplicationContext());
    myPersonalData.storeSharedPref("uid", token);
    String email = myPersonalData.readSharedPref(this, "email");

    if (!email.equals("")) {
        sendRegistrationToServer(token, email);
    }
}

    /**
     * The email is sent Base64-encoded. The call runs asynchronously through enqueue, and its
     * callbacks arrive after this method has returned.
     */
    private void sendRegistrationToServer(final String fbtoken,final String email) {

        myPersonalData = new MyPersonalData(getApplicationContext());
        final String eml = myPersonalData.encodeBase64(email);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call=apiService.firebaseTokenUpdate(fbtoken,eml);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {

                        String serverdata=response.body().string();

                    } else {

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }





    /**
     * Posts to the main thread, then sends the same "data_admintalk" intent with a "umessage"
     * extra twice: as a system-wide broadcast and through LocalBroadcastManager for in-process
     * receivers.
     */
    public void sendtalk_broadcast(final Context mContext, final String umessage) {

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {

            Intent intent = new Intent("data_admintalk");

            intent.putExtra("umessage",umessage);

            mContext.sendBroadcast(intent);

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        });
    }




    private void sendNotification(final String title, final String message,final String imglink,final String activity,final String extras,String savedinfo) {

        // "notisound" controls two sounds. Below Android O, the builder gets the system default
        // notification sound. On O and later, the channel gets the app's raw notification_sound,
        // and the channel's sound is used in place of the builder's.
        boolean sound = myPersonalData.getBooleanDefaultPref("notisound");

        String CHANNEL_ID = getString(R.string.CHANNEL_ID);

        Uri defaultSoundUri = null;
        if (sound) {
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            defaultSoundUri = null;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Seconds since the epoch. Two notifications in the same second get the same id, so the
        // second replaces the first.
        Integer uniqueid = (int) (System.currentTimeMillis() / 1000);

        // Channels are required from Android O on. The channel gets the app's sound only when
        // "notisound" is on. Creating a channel again with an existing id keeps its first sound
        // and importance, so changing them needs a new CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's user-visible name is the same string as its id.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.CHANNEL_ID), NotificationManager.IMPORTANCE_DEFAULT);
            //Get an AudioAttributes instance and set the Channel Sound on it.
            Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification_sound);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            mChannel.setSound(sound ? soundUri : null, audioAttributes);
            //set new notification channel
            notificationManager.createNotificationChannel(mChannel);
        }

        // With an image link, the notification is posted once the bitmap has loaded, or without
        // a picture when it fails to load.
        if(!imglink.equals("")) {


            // This copy is effectively final, so the anonymous target can capture it.
            Uri finalDefaultSoundUri = defaultSoundUri;
            // Glide delivers the result on the main thread. The bitmap is used only inside
            // onResourceReady, so onLoadCleared has nothing to release.
            Glide.with(MyFirebaseMessagingService.this)
                    .asBitmap()
                    .load(imglink)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> transition) {

                            // The PendingIntent is built only when the image arrives, using the
                            // activity, extras and savedinfo carried by this message.
                            createNotification(notificationManager, CHANNEL_ID,title,message, loadedImage, finalDefaultSoundUri,myPersonalData.getalert_pendingintent(activity, extras,savedinfo, getApplicationContext()),uniqueid);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            createNotification(notificationManager, CHANNEL_ID,title,message, null, finalDefaultSoundUri,myPersonalData.getalert_pendingintent(activity, extras,savedinfo, getApplicationContext()),uniqueid);
                        }

                    });

        } else {
            createNotification(notificationManager, CHANNEL_ID,title,message, null, defaultSoundUri,myPersonalData.getalert_pendingintent(activity, extras,savedinfo, getApplicationContext()),uniqueid);


        }
    }
    /**
     * Builds and posts one auto-cancelling notification under uniqueid. With a bitmap, it is shown
     * as the large icon and as a BigPictureStyle picture, and bigLargeIcon(null) hides the large
     * icon while the notification is expanded. Without a bitmap, the notification uses
     * BigTextStyle. Posting again with the same id replaces the earlier notification.
     */
    public void createNotification(NotificationManager notificationManager,
                                   String channelid,String title,String message, Bitmap loadedimage,Uri defaultSoundUri,PendingIntent pendingIntent,Integer uniqueid){



        if(loadedimage!=null) {
            android.app.Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelid)

                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(loadedimage)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(loadedimage).bigLargeIcon(null))
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(uniqueid, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelid)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)

                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(uniqueid, builder.build());
        }
    }








    /**
     * Inserts a new row with status "0", so the list marks it as new until AlertActivity opens it.
     * The type column is not set. Title and message are never null here, because onMessageReceived
     * defaults them to "", which satisfies their NOT NULL constraints.
     */
    public void saveAlert(String title, String message,String link,String dated,String activity,String extras,String savedinfo) {

        SQLiteDatabase database;

        SqliteHelperClass helperClass=new SqliteHelperClass(MyFirebaseMessagingService.this);
        database=helperClass.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(SqliteHelperClass.TITLE,title);
        values.put(SqliteHelperClass.MSG,message);
        values.put(SqliteHelperClass.LINK,link);
        values.put(SqliteHelperClass.DATED,dated);
        values.put(SqliteHelperClass.STATUS,"0");
        values.put(SqliteHelperClass.ACTIVITY,activity);
        values.put(SqliteHelperClass.EXTRAS,extras);

        values.put(SqliteHelperClass.SAVEDINFO,savedinfo);

        try {
            // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, and
            // the catch also discards any other exception, so a failed save is silent.
            database.insert(SqliteHelperClass.TABLE_NAME, null, values);
        } catch (Exception ignored) {

        }
        database.close();
    }

}
