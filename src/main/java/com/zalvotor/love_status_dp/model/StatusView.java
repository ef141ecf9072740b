package com.zalvotor.love_status_dp.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public interface StatusView {
    boolean isPermissionGranted();

    boolean isOverlayMode();

    BitmapDrawable loadImage(int i);

    /**
     * StatusPresenter passes image id, text, a color from AppConfig.colors, a font path and the
     * item's text color, in that order.
     */
    BitmapDrawable createTextDrawable(int i, String str, int i2, String str2, int i3);

    void requestPermission();

    void shareBitmap(Bitmap bitmap);

    void clearPreview();

    void showBitmaps( BitmapDrawable bitmapDrawable, BitmapDrawable bitmapDrawable2);

    void showImage(BitmapDrawable bitmapDrawable);

    void showTextTooLong();

    void resetView();
}
