/*
 * Shows the ImagePagerAdapter images in a ViewPager with next, previous, save and share buttons,
 * all routed through onClick. Save and share first check write-storage permission, then show a
 * non-cancelable progress dialog and decode the current page with adapter.getBitmap. Save writes
 * the bitmap as a PNG into a folder named after the app on external storage, and share inserts it
 * into MediaStore and sends it through a chooser. The success and failure branches of both
 * saveBitmap and shareBitmap dismiss the dialog. Ads come from AdManager on create, on some clicks
 * and on back.
 */
package com.zalvotor.love_status_dp;

import android.app.ActionBar;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalvotor.love_status_dp.ads.AdManager;
import com.zalvotor.love_status_dp.ads.InterstitialManager;
import com.zalvotor.love_status_dp.adapter.ImagePagerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class love_image_dp extends Activity implements View.OnClickListener {
    public static String TAG = "mytag";
    AdManager adManager;
    ImagePagerAdapter adapter;
    ImageView nextButton;
    ViewPager pager;
    ImageView previousButton;
    ProgressDialog progressDialog;
    ImageView saveButton;
    ImageView shareButton;
    /**
     * Empty, so the action bar title reads " Status".
     */
    String title = "";

    boolean isBusy = false;

    /**
     * Counts random ads shown from onClick on this activity instance, capped at three.
     */
    int adCount = 0;

    private void initViews() {

        this.progressDialog = new ProgressDialog(this);

        this.nextButton = (ImageView) findViewById(R.id.iv_next);
        this.previousButton = (ImageView) findViewById(R.id.iv_previous);
        this.saveButton = (ImageView) findViewById(R.id.iv_save);
        this.shareButton = (ImageView) findViewById(R.id.iv_share);
        this.nextButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.pager = (ViewPager) findViewById(R.id.viewPager);
        new AdManager(this);
    }

    private void setupActionBar() {
        getActionBar().setTitle(this.title + " Status");
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
            }
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private int getAdjacentPosition(int offset) {
        // ViewPager.setCurrentItem clamps out-of-range items, so previous on page 0 asks for -1
        // and the pager stays at 0.
        return this.pager.getCurrentItem() + offset;
    }

    private File createImageFile() {

        // Folder path is the external storage root joined with the app_name string resource.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getApplicationContext().getString(R.string.app_name));

        // Null signals that the folder neither existed nor could be created, and saveBitmap
        // handles that case.
        if (file.exists() || file.mkdirs()) {
            String str = "ddMMyyyy_HHmmss";
            // The name only resolves to the second, so two saves in the same second use one path,
            // and FileOutputStream replaces the earlier file.
            return new File(file.getPath() + File.separator + ("Love_" + new SimpleDateFormat(str).format(new Date()) + ".png"));
        }
        return null;
    }

    private void saveBitmap(Bitmap bitmap) {
        File imageFile = createImageFile();
        // Dismissing here matters because onClick showed a non-cancelable dialog before calling
        // this method.
        if (imageFile == null) {
            String str = TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Error creating media file, check storage permissions: ");
            Log.d(str, stringBuilder.toString());
            this.progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Could not save the status", Toast.LENGTH_LONG).show();
            return;
        }
        String str2 = TAG;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, and Bitmap.compress ignores the quality value for that format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            this.progressDialog.dismiss();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Status saved to : ");
            stringBuilder2.append(imageFile.getPath());
            Toast.makeText(getApplicationContext(), stringBuilder2.toString(), Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            str2 = TAG;
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("File not found: ");
            stringBuilder3.append(e.getMessage());
            Log.d(str2, stringBuilder3.toString());
            this.progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Could not save the status", Toast.LENGTH_LONG).show();
        } catch (IOException e2) {
            str2 = TAG;
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append("Error accessing file: ");
            stringBuilder4.append(e2.getMessage());
            Log.d(str2, stringBuilder4.toString());
            this.progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Could not save the status", Toast.LENGTH_LONG).show();
        }
    }

    public void requestStoragePermission() {
        // Request code 101 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and an empty result from an interrupted request counts
        // as a denial. On grant nothing runs here, so the user must tap save or share again.
        if (requestCode == 101 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Need permission to store Image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // AdManager is told first, then super finishes the activity, and the interstitial is
        // requested after that.
        this.adManager.handleBackPressed();
        super.onBackPressed();
        InterstitialManager interStialManager = new InterstitialManager(this);
        interStialManager.showOnBack();
    }

    private void shareBitmap(Bitmap bitmap) {
        // insertImage returns a content URI string, or null when the image could not be stored.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "love_status", null);
        if (path == null) {
            this.progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Could not share the status", Toast.LENGTH_LONG).show();
            return;
        }
        Uri imageUri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, "Share via"));
        this.progressDialog.dismiss();
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    }

    @Override
    public void onClick(View view) {

        // Now and then show an ad, at most three times on this screen
        Random r = new Random();
        // nextInt(14) yields 0 to 13, and only 0, 5 and 10 leave remainder 0, so about 3 in 14
        // taps try an ad until adCount reaches 3.
        int adScore = r.nextInt(14) % 5;

        // Runs before the switch, so a tap on any of the four buttons can trigger it.
        if (adScore == 0 && adCount < 3) {
            adCount += 1;
            adManager.showAd();

        }
        switch (view.getId()) {
            case R.id.iv_next:
                this.pager.setCurrentItem(getAdjacentPosition(1), true);
                return;
            case R.id.iv_previous:
                this.pager.setCurrentItem(getAdjacentPosition(-1), true);
                return;
            case R.id.iv_save:
                // Without permission the request is made and the tap does nothing else.
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                    return;
                }
                this.progressDialog.setMessage("Please wait");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                if (!this.isBusy) {
                    // Decoding and file writing run synchronously on the UI thread inside this
                    // click.
                    saveBitmap(this.adapter.getBitmap(this.pager.getCurrentItem()));
                    return;
                }
                return;
            case R.id.iv_share:
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                    return;
                }
                this.progressDialog.setMessage("Please wait");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                if (!this.isBusy) {
                    shareBitmap(this.adapter.getBitmap(this.pager.getCurrentItem()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sad_image_dp);
        // initViews must run before the adapter is set because it finds the pager.
        initViews();
        setupActionBar();
        this.adapter = new ImagePagerAdapter(this);
        this.pager.setAdapter(this.adapter);
        // The adManager field is assigned only here, and onClick and onBackPressed use it.
        this.adManager = new AdManager(this);
        this.adManager.showAd();

    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        // Returns true for every item without calling super, and maps home to onBackPressed.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
