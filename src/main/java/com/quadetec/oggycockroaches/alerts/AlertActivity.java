/*
 * Shows one alert in full from the extras of the Intent that started it, normally the ones
 * AlertCursorAdapter puts when a row is tapped. It fills the title, the HTML-rendered detail with
 * clickable web links, the date, an optional image and an optional action button. It then sets
 * that alert's row in the alerts table to status "1". Back and the toolbar up arrow both finish
 * it, returning to whatever screen started it.
 */
package com.quadetec.oggycockroaches.alerts;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.util.LinkifyCompat;

import com.bumptech.glide.Glide;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

public class AlertActivity extends AppCompatActivity {
    Toolbar toolbar;

    MyPersonalData myPersonalData;
    Boolean isInternetPresent = false;

    String title,detail,link,type,dated,savedinfo,activity,extras;
    /**
     * Row id of the shown alert. Bundle.getInt returns 0 when "_id" is missing, and saveAlert
     * never sets _id (SQLite assigns autoincrement ids starting at 1), so a missing id makes the
     * read-status update match no row.
     */
    int alertid;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertlayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        myPersonalData = new MyPersonalData(AlertActivity.this);
        isInternetPresent = myPersonalData.isConnectingToInternet();


        // ----------------------------Get the Intent data
        if (getIntent() != null && getIntent().getExtras()!=null) {
         // These keys match the ones AlertCursorAdapter puts. A missing String key gives null,
         // which the link and activity checks below treat the same as empty.
         title=getIntent().getExtras().getString("title");
         detail=getIntent().getExtras().getString("message");
         type=getIntent().getExtras().getString("type");
         dated=getIntent().getExtras().getString("dated");
         link=getIntent().getExtras().getString("link");
         alertid=getIntent().getExtras().getInt("_id");
         activity=getIntent().getExtras().getString("activity");
         extras=getIntent().getExtras().getString("extras");
         savedinfo=getIntent().getExtras().getString("savedinfo");


        } else {

            // Fallback for a launch with no extras. alertid, activity and extras keep their
            // defaults (0, null, null), so the image and the action button end up hidden.
            title="......";
            detail="";
            type="alert";
            dated="01.11.2017";
            link="";
        }


        ImageView share_alert;
        final ImageView imageview = findViewById(R.id.imageview);
        TextView textviewtitle=findViewById(R.id.title_text);

        share_alert=findViewById(R.id.share_alert);
        textviewtitle.setText(title);



        final TextView textview = findViewById(R.id.detail_text);

        // The detail is first rendered through showHtml, and then web URLs in the resulting text
        // are turned into tappable links.
        textview.setText(myPersonalData.showHtml(detail));
        LinkifyCompat.addLinks(textview,Linkify.WEB_URLS);

        TextView activitybutton=findViewById(R.id.activitybutton);

        TextView dated_tv=findViewById(R.id.dated);
        dated_tv.setText(dated);

        // A null or empty link hides the image view. Otherwise Glide shows the placeholder
        // drawable until the remote image has loaded.
        if(link==null || link.equals("")) {

            imageview.setVisibility(View.GONE);
        } else {
            Glide.with(AlertActivity.this)
                    .load(link)
                    .placeholder(getResources().getDrawable(R.drawable.placeholder))
                    .into(imageview);
            imageview.setVisibility(View.VISIBLE);
        }

        // Runs on every onCreate, including a recreation after rotation. Opening an alert flips
        // its status from "0" to "1", which removes the "new" marker in the list.
        update_read_status_Alert(alertid);

        // The button appears only when the alert names an activity. A tap passes the activity and
        // extras strings, as received, to onclickslidergo.
        if(activity==null || activity.equals("")) {

            activitybutton.setVisibility(View.GONE);

        } else {

            activitybutton.setOnClickListener(v -> myPersonalData.onclickslidergo(activity,extras,AlertActivity.this));
            activitybutton.setVisibility(View.VISIBLE);

        }

        share_alert.setOnClickListener(v ->
                myPersonalData.shareimagenow(title,detail,link,imageview,AlertActivity.this)
                );


    }


    /**
     * Builds the where clause by concatenating the id, e.g. alertid 7 gives "_id=7". Any exception
     * from the update is caught and ignored, and the database is closed afterwards either way.
     */
    public void update_read_status_Alert(Integer alertid) {


        SQLiteDatabase database;
        SqliteHelperClass sqliteHelperClass=new SqliteHelperClass(AlertActivity.this);
        database=sqliteHelperClass.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("status","1");
        String whereclause=SqliteHelperClass.ID+"="+alertid;
        try {
            database.update(SqliteHelperClass.TABLE_NAME, values, whereclause, null);
        } catch (Exception e) {

        }
        database.close();
    }




    public void gohome() {

        finish();

    }
    /**
     * startActivity still works after finish(), because finish only schedules this activity's
     * destruction.
     */
    public void gonotifications() {

        finish();

        startActivity(new Intent(AlertActivity.this, AlertListActivity.class));
    }


    /**
     * Back runs the normal back handling first; the later finish() in gohome has the same effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gohome();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled in onCreate.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            gohome();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
