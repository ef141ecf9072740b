package com.zalvotor.love_status_dp.presenter;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.model.MainView;
import com.zalvotor.love_status_dp.model.MenuActionListener;

public class MenuPresenter implements MenuActionListener {
    MainView view;

    /**
     * initViews runs before setActionBarTitle, so views exist before the title is set.
     */
    public MenuPresenter(MainView mainViewInterface) {
        this.view = mainViewInterface;
        this.view.initViews();
        this.view.setActionBarTitle();
    }

    @Override
    public void onMenuItemSelected( int selectedId) {
        // Only the sad-image and status cards reach showInterstitial at the end; privacy, rate, share
        // and unknown ids return without it.
        if (selectedId == R.id.card_view_sad_image) {
            this.view.openImageDp();
        } else if (selectedId != R.id.cv_status) {
            switch (selectedId) {
                case R.id.menu_privacy_policy:
                    this.view.openWebsite();
                    return;
                case R.id.menu_rate_us:
                    this.view.openMarketPage();
                    return;
                case R.id.menu_share_item:
                    this.view.shareApp();
                    return;
                default:
                    return;
            }
        } else {
            this.view.openLoveStatus();
        }
        this.view.showInterstitial();
    }
}
