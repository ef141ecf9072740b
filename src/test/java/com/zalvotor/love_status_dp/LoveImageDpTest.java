/*
 * Runs love_image_dp, a ViewPager over 41 bundled images with previous and next buttons. Saving
 * asks for storage permission (request code 101) and writes the current page as a PNG into a
 * folder named after the app on external storage. Sharing inserts the page into the media store
 * and sends its URI through a chooser. Failures must close the wait dialog and toast, and back
 * runs both back ads before closing.
 */
package com.zalvotor.love_status_dp;

import static com.zalvotor.love_status_dp.DesignStatusTest.mediaStore;
import static com.zalvotor.love_status_dp.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.zalvotor.love_status_dp.storage.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveImageDpTest {
    /**
     * JUnit makes a new test object per method, so each test gets a freshly set-up screen and
     * pager.
     */
    private final love_image_dp activity = Robolectric.buildActivity(love_image_dp.class).setup().get();
    private final ViewPager pager = activity.findViewById(R.id.viewPager);

    private void click(int button) {
        activity.findViewById(button).performClick();
    }

    @Test
    public void openShowsTheBundledImagesTitleAndAd() {
        // Pages are numbered 0 to 40.
        assertEquals(41, pager.getAdapter().getCount());
        // The title keeps its leading space.
        assertEquals(" Status", activity.getActionBar().getTitle().toString());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The ad classes only write to the log, so the test reads the log.
        assertTrue(logged("AdManager", "show ad: love_image_dp"));
    }

    @Test
    public void nextAndPreviousMoveOnePageAndStopAtTheEnds() {
        // From page 0, previous stays on 0; two nexts reach 2 and previous goes back to 1; on the
        // last page, 40, next stays there.
        click(R.id.iv_previous);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.iv_next);
        click(R.id.iv_next);
        assertEquals(2, pager.getCurrentItem());
        click(R.id.iv_previous);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(40);
        click(R.id.iv_next);
        assertEquals(40, pager.getCurrentItem());
    }

    @Test
    public void saveAsksForPermissionThenWritesThePng() throws Exception {
        click(R.id.iv_save);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains("SMS"));
        // A cancelled request, with no results, counts as a refusal.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals("Need permission to store Image", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Moving to page 1 before saving proves that the current page is saved, since the file is
        // compared with imageIds[1] below.
        click(R.id.iv_next);
        click(R.id.iv_save);

        // Only one file may be written into the app folder.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The name is Love_, eight digits, an underscore, six digits and .png, e.g.
        // Love_12345678_123456.png.
        assertTrue(saved[0].getName().matches("Love_\\d{8}_\\d{6}\\.png"));
        assertEquals("Status saved to : " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap page = BitmapFactory.decodeResource(activity.getResources(), AppConfig.imageIds[1]);
        // Decoding both and comparing pixels shows the file holds the page's image unchanged.
        assertTrue(BitmapFactory.decodeStream(new FileInputStream(saved[0])).sameAs(page));
    }

    @Test
    public void shareSendsTheCurrentImageThroughAChooser() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers media store id 1 so the inserted picture's bytes can be read back.
        ByteArrayOutputStream picture = mediaStore(activity, 1);
        click(R.id.iv_share);
        assertTrue(picture.size() > 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedSaveOrShareClosesTheWaitDialogAndSaysSo() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage, activity.getString(R.string.app_name));
        // The app folder is a plain file, so no picture can be written in it.
        assertTrue(folder.createNewFile());
        click(R.id.iv_save);
        // progressDialog is reached directly from this package; it must be closed even when the
        // save fails.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Could not save the status", ShadowToast.getTextOfLatestToast());
        // Storage itself is a plain file, so the app folder can't be made.
        assertTrue(folder.delete() && storage.delete() && storage.createNewFile());
        // Clearing the toasts means the next check cannot pass on the previous failure's toast.
        ShadowToast.reset();
        click(R.id.iv_save);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Could not save the status", ShadowToast.getTextOfLatestToast());
        // The media store takes no picture.
        click(R.id.iv_share);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Could not share the status", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsTheBackAdsAndCloses() {
        // Back must log both ad calls and finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(logged("AdManager", "back pressed: love_image_dp"));
        assertTrue(logged("InterstitialManager", "show on back: love_image_dp"));
    }
}
