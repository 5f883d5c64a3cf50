/*
 * Lists every stored alert. It opens the alerts database, selects all rows of the table with no
 * ORDER BY, and hands the cursor to AlertCursorAdapter with the alertlone item layout. An
 * empty-state box replaces the list when the query returns no rows. Both the up arrow and back
 * start MainActivity.
 */
package com.quadetec.oggycockroaches.alerts;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadetec.oggycockroaches.MainActivity;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

public class AlertListActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Kept as a field because the adapter's cursor reads from this connection for as long as the
     * list is shown.
     */
    SQLiteDatabase database;


    MyPersonalData myPersonalData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.maincategory);

        toolbar = findViewById(R.id.view);
        setSupportActionBar(toolbar);



        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle(getResources().getString(R.string.alerts));
        }
        myPersonalData = new MyPersonalData(AlertListActivity.this);
        // Every visit to the list stores an empty string under "catnewdata100".
        myPersonalData.storeSharedPref("catnewdata100", "");
        SqliteHelperClass helperClass=new SqliteHelperClass(AlertListActivity.this);
        database=helperClass.getReadableDatabase();

        ListView listView =findViewById(R.id.listView1);
        Cursor cursor=database.rawQuery("SELECT * FROM "+SqliteHelperClass.TABLE_NAME,null);
        // The query includes the _id column, which CursorAdapter requires.
        CursorAdapter cursorAdapter=new AlertCursorAdapter(AlertListActivity.this,R.layout.alertlone,cursor,0);
        listView.setAdapter(cursorAdapter);
        // The list starts at the bottom, so with the rowid order SQLite normally returns the most
        // recently inserted alerts are in view first.
        listView.setStackFromBottom(true);

        //----------------------------------------------------------check if empty
        int item_count =cursor.getCount();
        LinearLayout nullbox=findViewById(R.id.nullbox);
        // item_count is 0 when the table has no rows, which shows the nullbox view instead.
        if(item_count <1){

            nullbox.setVisibility(View.VISIBLE);
        }else{
            nullbox.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            gohome();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void gohome() {
        gomain();

    }

    public void gomain() {


        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * super.onBackPressed finishes this activity, and gohome then starts MainActivity on top of
     * whatever remains.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gohome();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


}
