/*
 * Drives a status editor screen by keeping indexes into the shared AppConfig status list, font
 * paths and colors. It builds a background drawable and a text drawable through the StatusView and
 * redraws them as buttons cycle or randomize those indexes. The constructor must run after
 * AppConfig has filled statusList and colors, because randomize takes its bounds from their sizes;
 * an empty list makes nextInt throw. Sharing sends either the text bitmap alone or, in overlay
 * mode, a faded and scaled background with the scaled text drawn over it.
 */
package com.zalvotor.love_status_dp.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.model.StatusView;
import com.zalvotor.love_status_dp.storage.AppConfig;

import java.util.Random;

public class StatusPresenter {
    int colorIndex;
    int fontIndex;
    Random random;
    String text;
    BitmapDrawable backgroundDrawable;
    BitmapDrawable textDrawable;
    StatusView view;
    int statusIndex;

    /**
     * Indexes are picked before updateBackground reads them, and both drawables are built before
     * showPreview passes them to the view after setupActionBar and initViews.
     */
    public StatusPresenter(StatusView statusView, String text) {
        this.view = statusView;
        this.text = text;
        randomize();
        updateBackground();
        statusView.setupActionBar();
        statusView.initViews();
        showPreview();
    }

    private void updateTextDrawable() {
        // The status image id goes in as the background argument and the status text color as the
        // shadow argument, while the text color itself comes from the cycling colors array.
        this.textDrawable = this.view.createTextDrawable(AppConfig.statusList.get(this.statusIndex).getImageId(), this.text, AppConfig.colors[this.colorIndex], AppConfig.fontPaths[this.fontIndex], AppConfig.statusList.get(this.statusIndex).getTextColor());
        this.view.showImage(this.textDrawable);
    }

    /**
     * Rebuilds both drawables but shows nothing, so every caller must follow it with showBitmaps.
     */
    private void updateBackground() {
        this.backgroundDrawable = this.view.loadImage(AppConfig.statusList.get(this.statusIndex).getImageId());
        this.textDrawable = this.view.createTextDrawable(AppConfig.statusList.get(this.statusIndex).getImageId(), this.text, AppConfig.colors[this.colorIndex], AppConfig.fontPaths[this.fontIndex], AppConfig.statusList.get(this.statusIndex).getTextColor());
    }

    private void randomize() {
        this.random = new Random();
        // Each index falls in the range from 0 up to, but not including, its collection size.
        this.statusIndex = this.random.nextInt(AppConfig.statusList.size());
        this.fontIndex = this.random.nextInt(AppConfig.fontPaths.length);
        this.colorIndex = this.random.nextInt(AppConfig.colors.length);
    }

    private void showPreview() {
        // Text longer than 150 characters gets a taller image before the preview is shown.
        if (this.text.length() > 150) {
            this.view.enlargeImage();
        }
        this.view.showBitmaps(this.backgroundDrawable, this.textDrawable);
    }

    public void nextFont() {
        // Wraps around at the end: with 8 font paths, index 7 becomes 0.
        this.fontIndex = this.fontIndex < AppConfig.fontPaths.length - 1 ? this.fontIndex + 1 : 0;
    }

    public void nextBackground() {
        this.statusIndex = this.statusIndex < AppConfig.statusList.size() - 1 ? this.statusIndex + 1 : 0;
    }

    public void nextColor() {
        this.colorIndex = this.colorIndex < AppConfig.colors.length - 1 ? this.colorIndex + 1 : 0;
    }

    /**
     * The image and background cases break out of the switch to rebuild both drawables and show
     * them. The color and font cases rebuild only the text drawable and return early.
     */
    public void onButtonClick( int buttonId) {
        switch (buttonId) {
            case R.id.imageView:
                randomize();
                break;
            case R.id.iv_background_change:
                nextBackground();
                break;
            case R.id.iv_font_color_change:
                nextColor();
                updateTextDrawable();
                return;
            case R.id.iv_share_status:
                if (this.view.isPermissionGranted()) {
                    if (this.view.isOverlayMode()) {
                        try {
                            // The background is faded to alpha 100 of 255 and scaled to twice the
                            // screen size, and the text is scaled to the screen height by twice
                            // the width. On a 1080x1920 screen the background becomes 2160x3840
                            // and the text 2160x1920, drawn at y = 1920 - 960 = 960. Any exception
                            // drops the share without notice.
                            this.view.shareBitmap(combineBitmaps(scaleBitmap(applyAlpha(this.backgroundDrawable.getBitmap(), 100), AppConfig.screenHeight * 2, AppConfig.screenWidth * 2), scaleBitmap(this.textDrawable.getBitmap(), AppConfig.screenHeight, AppConfig.screenWidth * 2)));
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    this.view.shareBitmap(this.textDrawable.getBitmap());
                    return;
                }
                this.view.requestPermission();
                return;
            case R.id.iv_text_change:
                nextFont();
                updateTextDrawable();
                return;
            default:
                return;
        }
        updateBackground();
        this.view.showBitmaps(this.backgroundDrawable, this.textDrawable);
    }

    public Bitmap combineBitmaps( Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        // The text is vertically centred only when the background is twice the screen height, as
        // in the overlay share: 1920 - 960 = 960 places the text's middle at 1920 of 3840.
        canvas.drawBitmap(bmp2, 0, AppConfig.screenHeight - (bmp2.getHeight() / 2), null);
        return bmOverlay;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The width and height factors are independent, so the aspect ratio changes unless both
        // ratios happen to match.
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    public Bitmap applyAlpha( Bitmap bitmap, int alpha) {
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawARGB(0, 255, 255, 255);
        Paint paint = new Paint();
        // Alpha 100 out of 255 draws the source at about 39% opacity onto the new ARGB_8888
        // bitmap.
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return mutableBitmap;
    }
}
