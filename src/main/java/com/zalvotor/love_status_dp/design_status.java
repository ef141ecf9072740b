/*
 * Status editor screen: it reads a status string from the launching intent, passes it to a
 * StatusPresenter, and carries out the StatusView calls that presenter makes. Those calls build
 * images, either by decoding a resource or by drawing wrapped, centered text in an asset font over
 * a background. They also put the images on screen, check or request storage permission, and share
 * a finished bitmap through the media store. Each button click goes to the presenter by view id,
 * and toggling the menu sets the flag that isOverlayMode reports.
 */
package com.zalvotor.love_status_dp;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvotor.love_status_dp.model.StatusView;
import com.zalvotor.love_status_dp.presenter.StatusPresenter;
import com.zalvotor.love_status_dp.storage.AppConfig;

public class design_status extends Activity implements StatusView, View.OnClickListener
{
    ImageView statusImage, backgroundChangeButton, textChangeButton, fontColorButton, shareButton;
    StatusPresenter presenter;
    String status;
    LinearLayout itemLayout;

    /**
     * Starts false; every menu selection flips it, and the presenter reads it through
     * isOverlayMode.
     */
    boolean selected = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_layout);
        // Null when the intent has no status extra; createTextDrawable later reads its length.
        status= getIntent().getStringExtra("status");
        new AppConfig().initialize(this);
        // If building the presenter throws, the screen is closed.
        try{
            this.presenter= new StatusPresenter(this,status);
        }catch (Exception e){
            finish();
        }


    }


    @Override
    public void initViews() {
        statusImage = findViewById(R.id.imageView);
        statusImage.setOnClickListener(this);
        itemLayout = findViewById(R.id.item_ll);

        backgroundChangeButton= findViewById(R.id.iv_background_change);
        textChangeButton= findViewById(R.id.iv_text_change);
        fontColorButton= findViewById(R.id.iv_font_color_change);
        shareButton= findViewById(R.id.iv_share_status);

        fontColorButton.setOnClickListener(this);
        textChangeButton.setOnClickListener(this);
        backgroundChangeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }
    @Override
    public BitmapDrawable loadImage(int resourceId) {
       Resources res=getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res,resourceId);
        BitmapDrawable drawable= new BitmapDrawable(res, bitmap);
        return drawable;
    }

    @Override
    public boolean isPermissionGranted() {
       // Counts as granted when the storage-write permission alone is held; the read permission is
       // not checked here.
       int result=  ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
       if (result==PackageManager.PERMISSION_GRANTED){
           return true;
       }
       return false;
    }



    @Override
    public BitmapDrawable createTextDrawable(int background, String text, int textColor, String fontAssetPath, int shadowColor) {

        Resources resources = getResources();
        // Density factor, for example 2.0 on a screen at twice baseline density; it scales the
        // text size and the margin.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources,
                background);

        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Typeface typeface= Typeface.createFromAsset(getAssets(), fontAssetPath);

        TextPaint paint=new TextPaint(
                Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        // Text size comes from the length of the status field: more than 150 characters gives
        // height/30 in bold, otherwise height/20. The integer division happens before the density
        // scaling, so a bitmap 1200 pixels high at density 2.0 gives 40*2=80 or 60*2=120.
        if (status.length()>150){
            paint.setTextSize((int) (bitmap.getHeight()/30 * scale));
            paint.setFakeBoldText(true);
        }else{
            paint.setTextSize((int) (bitmap.getHeight()/20 * scale));
        }

        paint.setShadowLayer(2, 2, 2,shadowColor);

// draw text to the Canvas center
        int margin=(int)(16*scale);
        // The wrap width is the bitmap width minus one margin; at density 2.0 the margin is 32
        // pixels.
        int textWidth=canvas.getWidth() - margin;
        StaticLayout statictext=new StaticLayout(text,paint,textWidth, Layout.Alignment.ALIGN_CENTER,1,0,false);
        int textHeight=statictext.getHeight();

        // textWidth is the canvas width minus the margin, so x comes out as half the margin (16
        // pixels at density 2.0), which centers the text block horizontally. y centers it
        // vertically and turns negative when the wrapped text is taller than the bitmap.
        float x=(bitmap.getWidth()-textWidth )/2;
        float y=(bitmap.getHeight()-textHeight )/2;

        // Save and restore undo the translate, which brings the canvas origin back to zero.
        canvas.save();
        canvas.translate(x,y);
        statictext.draw(canvas);
        canvas.restore();

        BitmapDrawable drawable= new BitmapDrawable(getResources(), bitmap);
        return drawable;
    }


    @Override
    public void setupActionBar() {
        ActionBar ab= getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void shareBitmap(Bitmap finalBitmap) {
        ContentResolver contentResolver= getContentResolver();
        // insertImage writes the bitmap to the shared image store and returns its content URI as a
        // string, or null if that fails.
        String path = MediaStore.Images.Media.insertImage(contentResolver, finalBitmap, "love_status", null);
        if (path == null) {
            Toast.makeText(this, "Could not share the status", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri bitmapUri= Uri.parse(path);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/png");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        startActivity(Intent.createChooser(sharingIntent,"Share via"));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
    }

    @Override
    public void requestPermission() {
        // The request code 101 is matched again in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(design_status.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
    }



    @Override
    public void showImage(BitmapDrawable drawable) {
        // The drawable is set as a background, so it stretches to fill the view's bounds.
        this.statusImage.setBackground(drawable);
    }

    @Override
    public void enlargeImage() {
        // Layout param heights are in pixels, so this is 1200 pixels whatever the screen density.
        statusImage.getLayoutParams().height = 1200;
    }

    @Override
    public void showBitmaps(BitmapDrawable background, BitmapDrawable item) {
        this.itemLayout.setBackground(background);
        this.statusImage.setBackground(item);
    }

    @Override
    public boolean isOverlayMode() {
        return selected;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        presenter.onButtonClick(v.getId());

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    Toast.makeText(this, "Need permission to store Image", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupActionBar arrives with the home id and acts as back.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.download_status_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }

        // Every item, home included, flips its check mark together with the selected flag, so the
        // two stay in step.
        if (item.isChecked()) {
            item.setChecked(false);
            selected = false;
        } else {
            item.setChecked(true);
            selected = true;
        }
        return true;
    }
}
