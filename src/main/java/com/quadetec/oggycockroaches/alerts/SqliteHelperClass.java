/*
 * Defines the alerts table and opens it as database version 1 in the file named by DATABASE_NAME.
 * Its column-name constants are used by every class here that reads or writes alerts. onCreate
 * runs only when the file is first created, and onUpgrade is empty. A column added to the CREATE
 * statement therefore does not reach existing installs unless the version number changes and
 * onUpgrade adds it.
 */
package com.quadetec.oggycockroaches.alerts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelperClass extends SQLiteOpenHelper {

    public static final String DATABASE_NAME="oggycockapp13052021.sqlite";
    public static final String TAG="MIK Sqlitehelper:";

    public static final String TABLE_NAME = "alerts";
    /**
     * CursorAdapter requires a column named exactly _id, which AlertCursorAdapter's row binding
     * and the delete and read-status updates all use as the key.
     */
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String MSG = "message";
    public static final String LINK="link";
    public static final String TYPE="type";
    public static final String DATED="dated";
    public static final String STATUS="status";
    public static final String ACTIVITY="activity";
    public static final String EXTRAS="extras";
    public static final String SAVEDINFO="savedinfo";



    public SqliteHelperClass(Context context) {
        // A null CursorFactory uses the default cursors. Version 1 is compared with the version
        // stored in the file to decide whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        String execute =
                "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+
                        ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                        TITLE+" TEXT NOT NULL, "+
                        MSG+" TEXT NOT NULL, "+
                        LINK+" TEXT, "+
                        TYPE+" TEXT, "+
                        DATED+" TEXT, "+
                        STATUS+" TEXT, "+
                        ACTIVITY+" TEXT, "+
                        EXTRAS+" TEXT, "+
                        SAVEDINFO+" TEXT" +");";
        // IF NOT EXISTS leaves an existing alerts table untouched. A failure propagates, so the
        // open is rolled back and the next one creates the table again.
        database.execSQL(execute);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
