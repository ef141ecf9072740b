/*
 * Opens a named database at version 2 and returns up to 50 rows of a given table in random order;
 * its schema hooks do nothing.
 */
package com.zalvotor.love_status_dp.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RandomStatusDbHelper extends SQLiteOpenHelper {
    public RandomStatusDbHelper(Context context, String dbName) {
        super(context, dbName, null, 2);
    }


    public Cursor queryRandomStatuses( String tableName) {
        Cursor c;
        SQLiteDatabase database;
       database = getWritableDatabase();
       // tableName is joined into the SQL text rather than bound, so it must be a plain table
       // name; the caller owns and closes the cursor.
       c=database.rawQuery("select * from " + tableName+" order by RANDOM() limit 50 ", null);
        return c;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
