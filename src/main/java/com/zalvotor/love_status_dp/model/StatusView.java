/*
 * Declares the view-side operations StatusPresenter calls: permission and overlay checks, image
 * loading, text rendering into drawables, showing and enlarging images, sharing bitmaps, and
 * action bar and view setup.
 */
package com.zalvotor.love_status_dp.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public interface StatusView {
    boolean isPermissionGranted();

    boolean isOverlayMode();

    BitmapDrawable loadImage(int resourceId);

    BitmapDrawable createTextDrawable(int background, String text, int textColor, String fontAssetPath, int shadowColor);

    void requestPermission();

    void shareBitmap(Bitmap bitmap);

    void setupActionBar();

    void showBitmaps( BitmapDrawable background, BitmapDrawable item);

    void showImage(BitmapDrawable drawable);

    void enlargeImage();

    void initViews();
}
