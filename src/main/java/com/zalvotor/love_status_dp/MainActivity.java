/*
 * Main menu screen that sends every click to a MenuActionListener as an id, whether the click
 * comes from its two cards or from its options menu. It also carries out the actions that listener
 * can call back: opening the two content screens, rating the app, opening the website, sharing the
 * app and showing an interstitial ad. onCreate sets the layout, builds the presenter with this
 * activity as its view, and starts loading an ad. The presenter field must be set before any click
 * arrives, because both click paths use it.
 */
package com.zalvotor.love_status_dp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;

import com.zalvotor.love_status_dp.ads.AdManager;
import com.zalvotor.love_status_dp.ads.InterstitialManager;
import com.zalvotor.love_status_dp.model.MenuActionListener;
import com.zalvotor.love_status_dp.model.MainView;
import com.zalvotor.love_status_dp.presenter.MenuPresenter;

public class MainActivity extends Activity implements MainView, View.OnClickListener{

    /**
     * The cards' view ids go to the presenter unchanged, so they share one id space with the
     * options menu items.
     */
    CardView statusCard, sadImageCard;
    AdManager adManager;


    MenuActionListener presenter;


    /**
     * Finds the two cards and makes this activity their click listener; it must run after
     * setContentView, because findViewById returns null before any views exist.
     */
    @Override
    public void initViews() {
        sadImageCard= findViewById(R.id.card_view_sad_image);
        statusCard= findViewById(R.id.cv_status);
        sadImageCard.setOnClickListener(this);
        statusCard.setOnClickListener(this);
    }

    @Override
    public void setActionBarTitle() {
        getActionBar().setTitle(getResources().getString(R.string.title_main));
    }

    @Override
    public void showInterstitial() {
        new InterstitialManager(this).showOnOpen();
    }

    @Override
    public void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY drops the store page from the back stack once the user leaves it;
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a task of its own.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.app_share_url) + this.getPackageName())));
        }
    }

    @Override
    public void openWebsite() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.url))));
    }

    @Override
    public void openImageDp() {
            startActivity(new Intent(this,love_image_dp.class));
    }

    @Override
    public void openLoveStatus() {
        startActivity(new Intent(this,love_status.class));
    }

    @Override
    public void shareApp() {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
        builder.setType("text/plain");
        builder.setChooserTitle(getResources().getString(R.string.app_name));
        builder.setText(getResources().getText(R.string.share_app_text) + this.getPackageName());
        builder.startChooser();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        presenter.onMenuItemSelected(v.getId());

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.presenter= new MenuPresenter(this);
        this.adManager=new AdManager(this);
        this.adManager.loadAd();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.top_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // Returns true so the selection counts as handled, whatever the presenter does with the
        // id.
        presenter.onMenuItemSelected(item.getItemId());
        return true;
    }

}
