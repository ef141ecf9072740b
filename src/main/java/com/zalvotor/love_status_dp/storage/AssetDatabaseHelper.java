/*
 * Ensures the app's SQLite database file exists by copying the bundled asset of the same name into
 * the app's databases folder the first time. It then opens the file once through a static helper
 * instance. The static context is set only by the constructor, so an instance must be built before
 * initialize or the static path helpers run. onCreate and onUpgrade do nothing, so the copied
 * file's contents are used as they are.
 */
package com.zalvotor.love_status_dp.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and overwritten by each constructor call; the path helpers and the copy read it.
     */
    private static Context context = null;
    /**
     * Non-null after the first initialize, so later calls skip both the existence check and the
     * copy.
     */
    private static AssetDatabaseHelper instance;

    public AssetDatabaseHelper(Context appContext, SQLiteDatabase.CursorFactory factory, int version) {
        super(appContext, AppConfig.databaseName, factory, version);
        context = appContext;
    }

    /**
     * Opens read-only, so a missing file throws instead of being
     * created, database stays null and the result is false.
     */
    public static boolean databaseExists() {
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
            database.close();
        } catch (Throwable e) {
            // the database has not been copied yet
        }
        return database != null;
    }

    // Copies the bundled database from the assets into the app's databases folder.
    private static void copyFromAssets() {
        try {
            InputStream inputStream = context.getAssets().open(AppConfig.databaseName);
            String dbPath = getDatabasePath();
            // mkdir creates only the final databases folder under dataDir.
            File dir = new File(context.getApplicationInfo().dataDir + "/databases/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            OutputStream outputStream = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            // Reads up to 1024 bytes at a time and stops when read returns -1 at the end of the
            // asset.
            while (true) {
                int length = inputStream.read(buffer);
                if (length <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getDatabasePath() {
        return context.getApplicationInfo().dataDir + "/databases/" + AppConfig.databaseName;
    }

    public void initialize() {
        if (instance == null) {
            if (!databaseExists()) {
                copyFromAssets();
            }
            // If the copied file's stored version differs from 2, SQLiteOpenHelper calls onCreate
            // or onUpgrade, and both leave the file unchanged.
            instance = new AssetDatabaseHelper(context, null, 2);
            instance.getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
