/*
 * Gathers the app's shared helpers around one Context and the private preferences file
 * "mypersonaldata". They cover string settings, Gson-serialised lists cached under keys, Base64
 * and HTML text, date handling, and intents for alerts, sharing and ads. Lists are written as one
 * JSON string through storeSharedPref and read back by getList with a TypeToken per model type, so
 * a save and its read must use the same key and model. Alert intents lead either to MainActivity
 * with a "gotopage" extra or to the alerts list. The ad helpers fill views that the caller owns.
 */
package com.quadetec.oggycockroaches;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadetec.oggycockroaches.alerts.AlertListActivity;
import com.quadetec.oggycockroaches.ui.casts.CastsModel;
import com.quadetec.oggycockroaches.ui.home.SeasonsModel;
import com.quadetec.oggycockroaches.videos.VideosModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The app's helper: preferences, cached lists, Base64 fields, dates, notifications, sharing and
 * ads.
 */
public class MyPersonalData {

    /**
     * The same file name is read directly by the tests, so renaming it would lose every stored
     * value.
     */
    private static final String PREFS_NAME = "mypersonaldata";
    private final Context context;
    /**
     * Opened once per instance. readSharedPref instead reopens the same file through the context
     * passed to it.
     */
    private final SharedPreferences sharedPreferences;

    public MyPersonalData(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void storeSharedPref(String key, String value) {
        // apply() writes to disk asynchronously, but a read through the same preferences object
        // straight after already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    // An unset key reads as "".
    public String readSharedPref(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public boolean getBooleanDefaultPref(String key) {
        // Reads the default preferences file, not PREFS_NAME, and an unset key reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public String encodeBase64(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline: for example "abc" becomes
        // "YWJj".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // The server sends every field as Base64; an absent field decodes to "".
    public String decodeBase64(String text) {
        if (text == null) {
            return "";
        }
        // DEFAULT decoding accepts line breaks in the input. Malformed Base64 throws
        // IllegalArgumentException instead of returning "".
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public Spanned showHtml(String text) {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public String todayDate(String pattern) {
        // Formats the current moment in the device locale. For example, the pattern "dd.MM.yyyy"
        // gives day, month and four-digit year joined by dots.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    // Null when the text doesn't parse.
    public Date stringtoDate(String text, String pattern) {
        try {
            // parse reads only as much of the text as the pattern needs and ignores any characters
            // left after it.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public long getDaysBetweenDates(Date first, Date second) {
        // If either date is missing, for example because stringtoDate failed to parse it, the
        // result is zero days.
        if (first == null || second == null) {
            return 0;
        }
        // abs makes the order of the arguments irrelevant, and toDays truncates: dates 47 hours
        // apart give 1.
        return TimeUnit.MILLISECONDS.toDays(Math.abs(second.getTime() - first.getTime()));
    }

    public int versionNum() {
        return BuildConfig.VERSION_CODE;
    }

    public List<SeasonsModel> getSeasonsList(String key) {
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // SeasonsModel objects rather than generic maps.
        return getList(key, new TypeToken<List<SeasonsModel>>() {}.getType());
    }

    public void saveSeasonsArrayList(List<SeasonsModel> list, String key) {
        saveList(list, key);
    }

    public List<VideosModel> getVideosList(String key) {
        return getList(key, new TypeToken<List<VideosModel>>() {}.getType());
    }

    public void saveVideosArrayList(List<VideosModel> list, String key) {
        saveList(list, key);
    }

    public List<CastsModel> getCastsList(String key) {
        return getList(key, new TypeToken<List<CastsModel>>() {}.getType());
    }

    // The save time goes under "time1", which CastsFragment's four-hour rule reads.
    public void saveCastsArrayList(List<CastsModel> list, String key) {
        // The list is written first, then the timestamp, as milliseconds since the epoch in
        // decimal text.
        saveList(list, key);
        storeSharedPref("time1", Long.toString(System.currentTimeMillis()));
    }

    // Null when nothing is stored under the key.
    private <T> List<T> getList(String key, Type type) {
        // A null default, unlike readSharedPref's "", lets a missing key be told apart from a
        // stored list.
        String json = sharedPreferences.getString(key, null);
        // Gson turns the JSON text "null" back into null, which is what saving a null list
        // produces.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private void saveList(List<?> list, String key) {
        // Replaces whatever was stored under the key.
        storeSharedPref(key, new Gson().toJson(list));
    }

    public void createNotificationChannel(String name, int importance) {
        // Notification channels exist only from API 26 on, and on older versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every channel gets the same id from R.string.CHANNEL_ID, so repeated calls refer to
            // one channel.
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.CHANNEL_ID), name, importance);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void subscribeFCMTopic(Activity activity) {
        // The activity is used only to read the topic name.
        FirebaseMessaging.getInstance().subscribeToTopic(activity.getString(R.string.fcm_topic));
    }

    public String getactivityname() {
        // Gives the simple class name of the Context this helper was built with, for example
        // "NightModeActivity" when built there.
        return context.getClass().getSimpleName();
    }

    /**
     * An alert's "activity" names the screen to open: MainActivity's "gotopage" values (seasons,
     * clips, casts; any other opens home).
     */
    private Intent alertIntent(String activity, Context context) {
        // The target is always MainActivity. The screen choice travels only in the extra, so
        // MainActivity decides what to show.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("gotopage", activity);
        return intent;
    }

    public void onclickslidergo(String activity, String extras, Context context) {
        // Opens MainActivity on the named page right away, unlike getalert_pendingintent, which
        // waits for a tap on the notification.
        context.startActivity(alertIntent(activity, context));
    }

    // Without a screen named, a saved alert opens the alerts list, any other opens home. Each call
    // takes its own request code, so an earlier notification keeps its screen.
    public PendingIntent getalert_pendingintent(String activity, String extras, String savedinfo, Context context) {
        Intent intent;
        // An empty string counts as no screen named. For example, activity "" with savedinfo
        // "true" opens the alerts list.
        if (activity != null && !activity.equals("")) {
            intent = alertIntent(activity, context);
        } else if (savedinfo != null && !savedinfo.equals("false")) {
            intent = new Intent(context, AlertListActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // NEW_TASK lets the intent start from a notification outside any task. CLEAR_TOP reuses an
        // instance of the target already in the back stack and drops the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time in milliseconds cut to an int, so alerts a
        // millisecond or more apart get separate PendingIntents. With an equal code,
        // UPDATE_CURRENT would replace the earlier alert's extras.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void askPermissionStorage(Activity activity) {
        // 1 is the request code that the activity's permission result callback receives.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Shares the picture that imageview shows (bg1 when it shows none) with the title and the
     * text.
     */
    public void shareimagenow(String title, String detail, String link, ImageView imageview, Activity activity) {
        // When the permission is denied this only asks for it. Nothing is shared, and the user
        // must tap share again after granting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            askPermissionStorage(activity);
        } else {
            Drawable drawable = imageview.getDrawable();
            // Only a BitmapDrawable gives its bitmap directly. Any other drawable, or an empty
            // view where getDrawable is null, falls back to bg1.
            Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
                    : BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg1);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " App : " + title);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
            // showHtml turns detail into styled text, which is then joined into plain text. The
            // text ends with the app's store page address for this package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    title + "\n····················\n" + showHtml(detail) + "\n····················\n"
                            + activity.getString(R.string.app_name) + " App Link - \n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // When the picture can't be stored, the share goes without it.
            String imagepath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Title", null);
            if (imagepath != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagepath));
            }
            // A chooser is shown on every share, titled "Select".
            activity.startActivity(Intent.createChooser(shareIntent, "Select"));
        }
    }

    // An anchored adaptive banner as wide as the screen.
    public void showAdaptiveBanner(Activity activity, ViewGroup container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // Each call makes a new AdView, and removeAllViews drops any banner from an earlier call,
        // so the container holds only the newest one.
        container.removeAllViews();
        container.addView(adView);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Converts pixels to dp: a screen 1080 pixels wide at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // The size must be set before loadAd. The adaptive height depends on the width and the
        // current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void Medium_ad(AdView adView) {
        // Sets a 300x250 medium rectangle with the app's ad unit on an AdView the caller supplies,
        // then loads it.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(context.getString(R.string.ad_unit_id));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
