package com.zalvotor.love_status_dp.data;

public class StatusItem {
    int imageId;
    /**
     * Defaults to -1, opaque white, when setTextColor is never called; imageId defaults to 0.
     */
    int textColor = -1;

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
