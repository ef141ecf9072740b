/*
 * Runs design_status, which takes a status from the "status" extra and draws it onto a background
 * bitmap shown in imageView. The tests check the first drawing, the taller image for long text,
 * closing when no status is given, and the buttons that step through backgrounds, fonts and
 * colours and wrap around. Sharing asks for storage permission with request code 101, then inserts
 * a PNG into the media store and sends its URI through a chooser. With the overlay menu item
 * checked, the shared picture is twice the screen size in each direction.
 */
package com.zalvotor.love_status_dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import com.zalvotor.love_status_dp.storage.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Native graphics is needed because the tests read real pixels with getPixel and sameAs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignStatusTest {
    /**
     * This status is 50 characters, short enough to keep the default image height.
     */
    private static final String STATUS = "You are my favourite hello and my hardest goodbye.";

    /**
     * Builds the activity through setup with the given status; passing null leaves the extra null.
     */
    private design_status open(String status) {
        Intent intent = new Intent().putExtra("status", status);
        return Robolectric.buildActivity(design_status.class, intent).setup().get();
    }

    /**
     * The drawing is the imageView background; the cast fails if that background is not a
     * BitmapDrawable.
     */
    private static Bitmap image(design_status activity) {
        return ((BitmapDrawable) activity.findViewById(R.id.imageView).getBackground()).getBitmap();
    }

    /** Taps a button and checks that a new image was drawn; returns the one shown before. */
    private static Bitmap tap(design_status activity, int button) {
        Bitmap before = image(activity);
        activity.findViewById(button).performClick();
        // assertNotSame compares references, so this only proves a new bitmap object was made;
        // callers compare pixels with sameAs where content matters.
        assertNotSame(before, image(activity));
        return before;
    }

    /** The device's media store: takes the picture that the next insert writes. */
    static ByteArrayOutputStream mediaStore(Context context, int id) {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        // Call this before the click that shares: the next insert gets this id, and the stream
        // registered for that id's URI collects the bytes the app writes.
        resolver.setNextDatabaseIdForInserts(id);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), picture);
        return picture;
    }

    @Test
    public void openDrawsTheStatusOnABackground() {
        design_status activity = open(STATUS);
        assertFalse(activity.isFinishing());
        // The background is one plain colour: any other pixel is the drawn text.
        Bitmap image = image(activity);
        boolean drawn = false;
        // Every fourth row and second column is sampled to keep the scan short; the loops stop at
        // the first pixel that differs from the corner.
        for (int y = 0; y < image.getHeight() && !drawn; y += 4) {
            for (int x = 0; x < image.getWidth() && !drawn; x += 2) {
                drawn = image.getPixel(x, y) != image.getPixel(0, 0);
            }
        }
        assertTrue(drawn);
        assertNotNull(activity.findViewById(R.id.item_ll).getBackground());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A short status keeps the image below the 1200 height that long text gets.
        assertTrue(activity.findViewById(R.id.imageView).getLayoutParams().height != 1200);
    }

    @Test
    public void longStatusMakesTheImageTaller() {
        StringBuilder status = new StringBuilder();
        // Appends the 51-character status plus space until the text passes 150: 51, 102, then 153
        // characters.
        while (status.length() <= 150) {
            status.append(STATUS).append(' ');
        }
        assertEquals(1200, open(status.toString()).findViewById(R.id.imageView).getLayoutParams().height);
    }

    @Test
    public void openWithoutStatusCloses() {
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void imageTapPicksANewLook() {
        design_status activity = open(STATUS);
        Drawable background = activity.findViewById(R.id.item_ll).getBackground();
        tap(activity, R.id.imageView);
        assertNotSame(background, activity.findViewById(R.id.item_ll).getBackground());
    }

    @Test
    public void backgroundButtonShowsTheNextBackground() {
        design_status activity = open(STATUS);
        Drawable background = activity.findViewById(R.id.item_ll).getBackground();
        // sameAs compares pixels, so the next background has to change the picture, not just swap
        // the object.
        assertFalse(tap(activity, R.id.iv_background_change).sameAs(image(activity)));
        assertNotSame(background, activity.findViewById(R.id.item_ll).getBackground());
    }

    @Test
    public void colourButtonRedrawsTheTextInTheNextColour() {
        design_status activity = open(STATUS);
        Drawable background = activity.findViewById(R.id.item_ll).getBackground();
        assertFalse(tap(activity, R.id.iv_font_color_change).sameAs(image(activity)));
        // The colour button must leave item_ll's background as it was.
        assertEquals(background, activity.findViewById(R.id.item_ll).getBackground());
    }

    @Test
    public void fontButtonRedrawsTheTextInTheNextFont() {
        design_status activity = open(STATUS);
        assertFalse(tap(activity, R.id.iv_text_change).sameAs(image(activity)));
    }

    @Test
    public void backgroundFontAndColourWrapToTheFirstAfterTheLast() {
        design_status activity = open(STATUS);
        Bitmap first = image(activity);
        // Each pair is a button and the length of the list it steps through: pressing it that many
        // times must come back to the first entry, e.g. three fonts go 0, 1, 2, 0.
        int[][] cycles = {{R.id.iv_background_change, AppConfig.statusList.size()},
                {R.id.iv_text_change, AppConfig.fontPaths.length}, {R.id.iv_font_color_change, AppConfig.colors.length}};
        for (int[] cycle : cycles) {
            for (int i = 0; i < cycle[1]; i++) {
                activity.findViewById(cycle[0]).performClick();
            }
            // The cycles run one after another on the same screen, so each must restore the first
            // picture exactly before the next starts.
            assertTrue(first.sameAs(image(activity)));
        }
    }

    @Test
    public void shareWithoutPermissionAsksAndARefusalIsShown() {
        design_status activity = open(STATUS);
        activity.findViewById(R.id.iv_share_status).performClick();
        // The request must not include any SMS permission.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains("SMS"));
        // -1 is PackageManager.PERMISSION_DENIED, which must end in the toast below.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Need permission to store Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareTheMediaStoreRefusesIsShown() {
        design_status activity = open(STATUS);
        // mediaStore is not called here, so the insert has no stream registered for the picture,
        // and the share must fail with a toast and start nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_share_status).performClick();
        assertEquals("Could not share the status", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareWithPermissionSendsThePictureAndTheMenuTogglesOverlay() {
        design_status activity = open(STATUS);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RoboMenu menu = new RoboMenu(activity);
        // Fills a RoboMenu through the activity's own menu code; item 0 is the overlay toggle.
        activity.onCreateOptionsMenu(menu);
        MenuItem overlay = menu.getItem(0);
        View share = activity.findViewById(R.id.iv_share_status);

        ByteArrayOutputStream picture = mediaStore(activity, 1);
        share.performClick();
        assertTrue(picture.size() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The first share already proved the plain picture; selecting item 0 checks it and turns
        // overlay mode on.
        activity.onMenuItemSelected(0, overlay);
        assertTrue(overlay.isChecked() && activity.isOverlayMode());
        // Each share inserts a new row, so a fresh id and stream are registered for the second
        // picture.
        picture = mediaStore(activity, 2);
        share.performClick();
        Bitmap combined = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
        assertEquals(AppConfig.screenWidth * 2, combined.getWidth());
        assertEquals(AppConfig.screenHeight * 2, combined.getHeight());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Selecting the item again unchecks it and turns overlay mode off.
        activity.onMenuItemSelected(0, overlay);
        assertTrue(!overlay.isChecked() && !activity.isOverlayMode());
    }
}
