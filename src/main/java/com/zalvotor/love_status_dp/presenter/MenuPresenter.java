package com.zalvotor.love_status_dp.presenter;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.model.MainView;
import com.zalvotor.love_status_dp.model.MenuActionListener;

public class MenuPresenter implements MenuActionListener {
    MainView view;

    /**
     * initViews runs before initListeners, so views exist when listeners are attached.
     */
    public MenuPresenter(MainView mainViewInterface) {
        this.view = mainViewInterface;
        this.view.initViews();
        this.view.initListeners();
    }

    @Override
    public void onMenuItemSelected( int selectedId) {
        // Only the sad-image and status cards reach updateView at the end; privacy, rate, share
        // and unknown ids return without it.
        if (selectedId == R.id.card_view_sad_image) {
            this.view.showSadImage();
        } else if (selectedId != R.id.cv_status) {
            switch (selectedId) {
                case R.id.menu_privacy_policy:
                    this.view.openPrivacyPolicy();
                    return;
                case R.id.menu_rate_us:
                    this.view.openRateUs();
                    return;
                case R.id.menu_share_item:
                    this.view.shareApp();
                    return;
                default:
                    return;
            }
        } else {
            this.view.openStatus();
        }
        this.view.updateView();
    }
}
