package com.zalvotor.love_status_dp.data;

import android.graphics.Color;

public class StatusItem {
    int imageId;
    /**
     * Defaults to white when setTextColor is never called; imageId defaults to 0.
     */
    int textColor = Color.WHITE;

    public int getImageId() {
        return this.imageId;
    }

    public int getTextColor() {
        return this.textColor;
    }

    // The background color is not stored.
    public void setBackgroundColor( int bg) {
    }

    public void setImageId( int imageId) {
        this.imageId = imageId;
    }

    public void setTextColor( int textColor) {
        this.textColor = textColor;
    }
}
