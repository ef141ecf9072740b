/*
 * Holds app-wide static configuration: font asset paths, drawable ids and database and table
 * names. Once initialize runs with an Activity, it also holds the status list, screen size and
 * color palette. initialize must be called before anything reads statusList, colors, screenWidth
 * or screenHeight, which stay empty, null or zero until then. Each call to initialize appends the
 * default statuses again, because statusList is static and is never cleared.
 */
package com.zalvotor.love_status_dp.storage;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.data.StatusItem;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Null until loadColors runs; StatusPresenter indexes it with colorIndex.
     */
    public static int[] colors;
    /**
     * AssetDatabaseHelper uses this name for the bundled asset and for the file under the
     * databases folder.
     */
    public static String databaseName = "love_status.sqlite";
    /**
     * Asset-relative paths passed as fontAssetPath to createTextDrawable; StatusPresenter cycles
     * through all 8.
     */
    public static String[] fontPaths = new String[]{"fonts/aleo_bold.otf", "fonts/aller_bd.ttf", "fonts/breeserif_regular.otf", "fonts/lobstertwo_bold.otf", "fonts/lora_bold.ttf", "fonts/quicksand_bold.otf", "fonts/raleway_bold.ttf", "fonts/font_3.otf"};
    public static int[] imageIds = new int[]{R.drawable.dp1_min, R.drawable.dp2_min, R.drawable.dp3_min, R.drawable.dp4_min, R.drawable.dp5_min, R.drawable.dp6_min,  R.drawable.loveimage1,  R.drawable.loveimage2,R.drawable.loveimage3,R.drawable.loveimage4,R.drawable.loveimage5,R.drawable.loveimage6,R.drawable.loveimage7,R.drawable.loveimage8,R.drawable.loveimage9,R.drawable.loveimage10,R.drawable.loveimage11,R.drawable.loveimage12,R.drawable.loveimage13,R.drawable.loveimage14,R.drawable.loveimage15,R.drawable.loveimage16,R.drawable.loveimage17,R.drawable.loveimage18,R.drawable.loveimage19,R.drawable.loveimage20,R.drawable.loveimage21,R.drawable.loveimage22,R.drawable.loveimage23,R.drawable.loveimage24,R.drawable.loveimage25,R.drawable.loveimage26,R.drawable.loveimage27,R.drawable.loveimage28,R.drawable.loveimage29,R.drawable.loveimage30,R.drawable.loveimage31,R.drawable.loveimage32,R.drawable.loveimage33,R.drawable.loveimage34,R.drawable.loveimage35};
    /**
     * Pixel size of the default display, zero until loadScreenSize runs; used to size and place
     * the shared overlay image.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static String tableName = "status_table";
    /**
     * Static and shared by every presenter; it has 17 entries after one initialize call.
     */
    public static ArrayList<StatusItem> statusList = new ArrayList<>();
    /**
     * Needed by every loader for resources and the window manager, so initialize sets it first.
     */
    Activity activity;

    /**
     * Appends in call order, so a status's position matches its order in addDefaultStatuses, and
     * that position is what StatusPresenter's statusIndex addresses.
     */
    void addStatus(int imageId, int bg, int fontColor) {
        StatusItem statusItem = new StatusItem();
        statusItem.setImageId(imageId);
        statusItem.setTextColor(fontColor);
        statusItem.setBackgroundColor(bg);
        statusList.add(statusItem);
    }

    public void initialize(Activity activity) {
        this.activity = activity;
        addDefaultStatuses();
        loadScreenSize();
        loadColors();
    }

    void addDefaultStatuses() {
        // Arguments are image, background, text color; StatusItem
        // keeps only the image and text color.
        addStatus(R.drawable.image2, Color.WHITE, Color.BLACK);
        addStatus(R.drawable.image2, this.activity.getResources().getColor(R.color.light_abc), Color.WHITE);
        addStatus(R.drawable.image3, this.activity.getResources().getColor(R.color.black), this.activity.getResources().getColor(R.color.yellow));
        addStatus(R.drawable.image4, this.activity.getResources().getColor(R.color.light_green), Color.WHITE);
        addStatus(R.drawable.image5, Color.BLACK, Color.WHITE);
        addStatus(R.drawable.image6, Color.WHITE, Color.BLACK);
        addStatus(R.drawable.image7, Color.WHITE, Color.BLACK);
        addStatus(R.drawable.image8, this.activity.getResources().getColor(R.color.light_green), Color.WHITE);
        addStatus(R.drawable.image9, this.activity.getResources().getColor(R.color.light_green), Color.WHITE);
        addStatus(R.drawable.image10, Color.WHITE, Color.BLACK);
        addStatus(R.drawable.image11, this.activity.getResources().getColor(R.color.deep_green), this.activity.getResources().getColor(R.color.yellow));
        addStatus(R.drawable.image12, this.activity.getResources().getColor(R.color.deep_brown), this.activity.getResources().getColor(R.color.yellow));
        addStatus(R.drawable.image13, this.activity.getResources().getColor(R.color.deep_orange), Color.WHITE);
        addStatus(R.drawable.image14, Color.WHITE, Color.BLACK);
        addStatus(R.drawable.image15, Color.WHITE, Color.RED);
        addStatus(R.drawable.image16, this.activity.getResources().getColor(R.color.deep_green), this.activity.getResources().getColor(R.color.yellow));
        addStatus(R.drawable.image17, Color.BLACK, Color.WHITE);
    }

    public void loadColors() {
        // 17 resolved color ints; their order sets the cycle nextColor walks, wrapping from index
        // 16 back to 0.
        int[] colors = new int[]{this.activity.getResources().getColor(R.color.colorPrimary), this.activity.getResources().getColor(R.color.colorPrimaryDark), this.activity.getResources().getColor(R.color.colorAccent), this.activity.getResources().getColor(R.color.deep_red), this.activity.getResources().getColor(R.color.pink), this.activity.getResources().getColor(R.color.deep_purple), this.activity.getResources().getColor(R.color.deep_indego), this.activity.getResources().getColor(R.color.light_blue), this.activity.getResources().getColor(R.color.light_green), this.activity.getResources().getColor(R.color.deep_green), this.activity.getResources().getColor(R.color.black), this.activity.getResources().getColor(R.color.white), this.activity.getResources().getColor(R.color.yellow), this.activity.getResources().getColor(R.color.deep_orange), this.activity.getResources().getColor(R.color.deep_brown), this.activity.getResources().getColor(R.color.light_xyz), this.activity.getResources().getColor(R.color.light_abc)};
        // The whole array is replaced, so later nextInt and wrap bounds use the new length.
        AppConfig.colors = colors;
    }

    public void loadScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Captured only when this method runs, so a later rotation is not reflected unless it is
        // called again.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }
}
