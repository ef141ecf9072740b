/*
 * Lists love statuses from a database in a JazzyListView backed by StatusListAdapter. onCreate
 * sets up AdManager, then loadStatuses reads one column of every row returned by
 * RandomStatusDbHelper.queryRandomStatuses into the statuses array. setupList then hands that
 * array to the adapter, so loading must come first. Back and the action bar's home button both go
 * through onBackPressed, which also triggers ads.
 */
package com.zalvotor.love_status_dp;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.zalvotor.love_status_dp.ads.AdManager;
import com.zalvotor.love_status_dp.ads.InterstitialManager;
import com.zalvotor.love_status_dp.storage.AppConfig;
import com.zalvotor.love_status_dp.storage.AssetDatabaseHelper;
import com.zalvotor.love_status_dp.storage.RandomStatusDbHelper;
import com.zalvotor.love_status_dp.adapter.StatusListAdapter;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.d.o;

public class love_status extends Activity {
    StatusListAdapter adapter;
    String[] statuses;
    AdManager adManager;
    RandomStatusDbHelper statusQuery;

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
            }
        }
    }

    private void loadStatuses() {

        AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(this, null, 1);
        // Runs before RandomStatusDbHelper opens AppConfig.databaseName below.
        assetDatabaseHelper.initialize();

        // Read the status texts (third column) into the array
        statusQuery = new RandomStatusDbHelper(this, AppConfig.databaseName);
        Cursor queryData = statusQuery.queryRandomStatuses(AppConfig.tableName);
        String data = "";



        // With no rows, statuses stays unassigned and "no data" is logged. Otherwise an empty
        // string is logged.
        if (queryData.getCount() == 0) {
            data = "no data";
        } else {
            // Sized from the cursor count, so listItemCount ends equal to the array length after
            // one pass over the rows.
            statuses = new String[queryData.getCount()];
            int listItemCount = 0;

            while (queryData.moveToNext()) {
                statuses[listItemCount]=queryData.getString(2);
                listItemCount++;
            }
        }
        // Both are closed once copied, because the adapter only ever sees the string array.
        queryData.close();
        statusQuery.close();
        Log.e( "data",data );
    }

    private void setupList() {
        JazzyListView listView = (JazzyListView) findViewById(R.id.list);
        listView.setTransitionEffect(new o());
        // The adapter keeps this array reference, and its length sets the row count.
        this.adapter = new StatusListAdapter(this, statuses);
        listView.setAdapter(this.adapter);
    }

    @Override
    public void onBackPressed() {
        this.adManager.handleBackPressed();
        super.onBackPressed();
        InterstitialManager interStialManager = new InterstitialManager(this);
        interStialManager.showOnBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_choose);
        getActionBar().setTitle("Awesome Love Status");
        this.adManager = new AdManager(this);
        this.adManager.loadAd();
        this.adManager.showAd();


        loadStatuses();
        setupList();
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes through onBackPressed so it gets the same ad handling as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
