/*
 * Runs love_status, which copies an SQLite database out of the app's assets and lists its statuses
 * in a ListView. The tests check the copy, the 50-row read limit, taller cards for long statuses
 * and the share, copy and design buttons on each row. AssetDatabaseHelper keeps a static instance,
 * so it is cleared before each screen is built.
 */
package com.zalvotor.love_status_dp;

import static com.zalvotor.love_status_dp.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvotor.love_status_dp.storage.AppConfig;
import com.zalvotor.love_status_dp.storage.AssetDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoveStatusTest {
    private love_status activity;
    private ListAdapter adapter;

    @Before
    public void open() throws Exception {
        // The copy runs once per process; each test here gets a new app data folder.
        Field instance = AssetDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing must happen before the activity is built, or the helper from an earlier test is
        // reused and nothing is copied.
        instance.set(null, null);
        activity = Robolectric.buildActivity(love_status.class).setup().get();
        adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a new row; no parent is given.
        return adapter.getView(position, null, null);
    }

    /**
     * Returns the first row whose text is over 120 characters (true) or at most 120 (false), and
     * fails the test if none matches.
     */
    private int rowWith(boolean longStatus) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if ((((TextView) row(i).findViewById(R.id.tv_item_title)).length() > 120) == longStatus) {
                return i;
            }
        }
        throw new AssertionError("no such status");
    }

    @Test
    public void openCopiesTheDatabaseAndListsItsStatuses() {
        // The asset database is copied to databases/love_status.sqlite under the app's data folder
        // and holds 8 statuses.
        assertTrue(new File(activity.getApplicationInfo().dataDir + "/databases/love_status.sqlite").exists());
        assertEquals(8, adapter.getCount());
        View longRow = row(rowWith(true));
        // A long status must give its card a fixed height above 540.
        assertTrue(longRow.findViewById(R.id.card_view_sad_status).getLayoutParams().height > 540);
        // A row that showed a long status, reused for a short one, takes the short one's height.
        assertTrue(adapter.getView(rowWith(false), longRow, null).findViewById(R.id.card_view_sad_status).getLayoutParams().height < 0);
        assertTrue(logged("AdManager", "show ad: love_status"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(logged("InterstitialManager", "show on back: love_status"));
    }

    @Test
    public void aDatabaseAlreadyThereIsKeptAndAtMostFiftyStatusesAreRead() throws Exception {
        File file = activity.getDatabasePath(AppConfig.databaseName);
        // The screen built in open() has already copied the asset file, so it is deleted and
        // replaced with a 60-row table of the same shape.
        file.delete();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.execSQL("create table status_table (_id integer primary key, category text, status text)");
        for (int i = 0; i < 60; i++) {
            database.execSQL("insert into status_table (category, status) values (?, ?)", new Object[]{"love", "status " + i});
        }
        database.close();

        // Opening again with a cleared helper must keep the existing file rather than copy over
        // it, and read only 50 of the 60 rows.
        open();
        assertEquals(50, adapter.getCount());
    }

    @Test
    public void shareSendsTheRowStatusThroughAChooser() {
        View row = row(0);
        // Share wraps a text/plain send intent holding the row's text in a chooser.
        row.findViewById(R.id.iv_card_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheRowStatusOnTheClipboard() {
        View row = row(1);
        row.findViewById(R.id.iv_card_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the row text on the clipboard as its first item and confirms with this
        // toast.
        assertEquals("Status has been copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void designOpensTheDesignScreenWithTheStatus() {
        View row = row(2);
        row.findViewById(R.id.iv_card_design).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(design_status.class.getName(), intent.getComponent().getClassName());
        assertEquals(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString(), intent.getStringExtra("status"));
        // Opening the design screen must also show the open-screen interstitial.
        assertTrue(logged("InterstitialManager", "show on open: love_status"));
    }
}
