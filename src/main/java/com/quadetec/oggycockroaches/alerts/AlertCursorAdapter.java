/*
 * Turns the rows of the alerts table that AlertListActivity queries into list items, and attaches
 * each item's actions. bindView reads every column of the current cursor row and fills the views.
 * The row's values are captured in click listeners, because the cursor later moves on to other
 * rows. The "_id" value goes to AlertActivity and to showAlert, which deletes by that id. After a
 * successful delete, showAlert starts AlertListActivity again so that a fresh query is shown.
 */
package com.quadetec.oggycockroaches.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

/**
 * Binds each row of the alerts table to the alertlone layout. A tap opens AlertActivity, and a
 * long press or the delete icon asks to delete the row.
 */
public class AlertCursorAdapter extends ResourceCursorAdapter {

    /**
     * Context from the constructor. showAlert builds its AlertDialog with it, and the share
     * listener casts bindView's context to Activity, so the adapter expects an Activity, which is
     * what AlertListActivity passes.
     */
    Context context;
    MyPersonalData myPersonalData;


    public AlertCursorAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
        this.context = context;
    }


    public void bindView(View view, final Context context, Cursor cursor) {
        // Replaced on every bind. The listeners read the field when they are clicked, so they use
        // whichever instance was created last; all of them are built from the same context.
        myPersonalData=new MyPersonalData(context);
        // Extracting the information about the alert from the cursor

        String title=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.TITLE));
        final String message=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.MSG));
        final String imglink;
        // A null link becomes "" so that imglink can be final for the listeners. String.valueOf
        // then puts "" rather than "null" into the Intent.
        if (cursor.getString(cursor.getColumnIndex(SqliteHelperClass.LINK)) != null) {
            imglink = cursor.getString(cursor.getColumnIndex(SqliteHelperClass.LINK));
        } else {
            imglink="";
        }
        final String dated=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.DATED));
        // Captured by the tap, long-press and delete listeners. It identifies the row to open or
        // to delete after the cursor has moved on.
        int alertid=cursor.getInt(cursor.getColumnIndex(SqliteHelperClass.ID));
        String activity=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.ACTIVITY));
        String extras=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.EXTRAS));
        String savedinfo=cursor.getString(cursor.getColumnIndex(SqliteHelperClass.SAVEDINFO));


        TextView date=view.findViewById(R.id.dated);
        TextView title_text=view.findViewById(R.id.title_text);
        TextView description=view.findViewById(R.id.detail_text);
        TextView newtext=view.findViewById(R.id.newtext);
        TextView activitybutton=view.findViewById(R.id.activitybutton);
        final ImageView imageview=view.findViewById(R.id.imageview);


        title_text.setText(title);
        description.setText(message);

        // saveAlert stores "0" for a new alert, and AlertActivity sets "1" once the alert is
        // opened.
        String status =cursor.getString(cursor.getColumnIndex(SqliteHelperClass.STATUS));

        if(activity==null || activity.equals("")) {
            activitybutton.setVisibility(View.GONE);

        } else {
            // The lambda captures activity and extras, which are effectively final locals, so each
            // row keeps its own values.
            activitybutton.setOnClickListener(v -> myPersonalData.onclickslidergo(activity,extras ,context));

            activitybutton.setVisibility(View.VISIBLE);

        }


        // Status "0" is an unread alert, shown as new.
        if (status != null && status .equals("0")) {
            newtext.setVisibility(View.VISIBLE);
        } else {
            newtext.setVisibility(View.GONE);
        }

        date.setText(dated);

        // Also rejects the literal text "null", so a row holding that string shows no image
        // instead of trying to load it as a URL.
        if (imglink != null && !imglink.equals("null") && !imglink.equals("")) {

            Glide.with(context)
                    .load(imglink)
                    .placeholder(context.getResources().getDrawable(R.drawable.placeholder))
                    .into(imageview);
            imageview.setVisibility(View.VISIBLE);
        } else {
            imageview.setVisibility(View.GONE);
        }

        // The r2 layout covers the item, so tapping anywhere on it opens the full alert.
        RelativeLayout alone_linear=view.findViewById(R.id.r2);
        alone_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AlertActivity.class);
                // String.valueOf would turn a null title into the text "null". Title and message
                // are NOT NULL columns, and saveAlert defaults them to "", so stored rows do not
                // produce that.
                intent.putExtra("title", String.valueOf(title));
                intent.putExtra("_id", alertid);
                intent.putExtra("message", String.valueOf(message));
                intent.putExtra("link", String.valueOf(imglink));
                intent.putExtra("dated", dated);
                intent.putExtra("savedinfo", savedinfo);
                intent.putExtra("extras", extras);
                intent.putExtra("activity", activity);
                intent.putExtra("type", "notnew");
                context.startActivity(intent);
            }
        });
        // Returning true consumes the long press, so the tap listener does not also fire and open
        // the alert.
        alone_linear.setOnLongClickListener(v -> {

            showAlert(alertid);

            return true;
        });

        // The shareit view acts as the delete control and opens the same confirmation dialog as a
        // long press.
        final ImageView delete_alert=view.findViewById(R.id.shareit);
        final ImageView share_alert=view.findViewById(R.id.share_alert);

        delete_alert.setOnClickListener(view1 -> {

            showAlert(alertid);
        });

        share_alert.setOnClickListener(v ->
                myPersonalData.shareimagenow(title,message,imglink,imageview,(Activity)context)
                );

    }


    /**
     * setCancelable(false) stops back presses and outside touches from dismissing the dialog, so
     * only Delete or Cancel closes it. Delete opens a writable database and removes the row whose
     * _id equals alertid.
     */
    public void showAlert(final int alertid) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("Are you sure you want to delete this entry?")
                .setPositiveButton("Delete",
                        (dialog, id) -> {

                            SQLiteDatabase database;
                            SqliteHelperClass helperClass=new SqliteHelperClass(context);
                            database=helperClass.getWritableDatabase();

                            String whereclause=SqliteHelperClass.ID+"="+alertid;
                            int numrows = database.delete(SqliteHelperClass.TABLE_NAME, whereclause, null);
                            database.close();
                            // delete returns the number of rows removed. It is 0 when no row has
                            // this id, for example when the row was already deleted from another
                            // list instance, and that case shows "ERROR".
                            if(numrows>0){
                                Toast.makeText(context,"DELETED",Toast.LENGTH_SHORT).show();

                                dialog.cancel();

                                // A new list activity runs a fresh query, because the cursor held
                                // by this adapter is not refreshed here. This works without
                                // FLAG_ACTIVITY_NEW_TASK because the context is an Activity.
                                Intent intent=new Intent(context,AlertListActivity.class);
                                context.startActivity(intent);

                            }else{
                                Toast.makeText(context,"ERROR",Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Cancel ",
                        (dialog, which) -> dialog.cancel());

        AlertDialog dialog = builder.create();

        dialog.show();
    }

}
