/*
 * Actions a main screen offers: set up its views and title, show an ad, open pages, share the app.
 */
package com.zalvotor.love_status_dp.model;

public interface MainView {
    void initViews();

    void setActionBarTitle();

    void showInterstitial();

    void openMarketPage();

    void openWebsite();

    void openImageDp();

    void openLoveStatus();

    void shareApp();
}
