/*
 * Runs MainActivity: its two cards open the status list and the image pager, each followed by an
 * open-screen ad, and its three-item menu opens the privacy policy, the store page and a share
 * chooser. logged is shared with the other screen tests, which read the ad classes' log lines.
 */
package com.zalvotor.love_status_dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package name ends the market, web store and share links.
     */
    private static final String PACKAGE = "com.zalvotor.love_status_dp";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * True if any log line under the tag contains the text; a substring match lets "show on open"
     * match a line that also names the screen.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsBothCardsTitleAndMenuAndLoadsAnAd() {
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu must return true for the menu to be shown.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(activity.findViewById(R.id.cv_status));
        assertNotNull(activity.findViewById(R.id.card_view_sad_image));
        assertEquals(activity.getString(R.string.title_main), activity.getActionBar().getTitle().toString());
        assertEquals(3, menu.size());
        assertEquals(activity.getString(R.string.menu_rate_us), menu.findItem(R.id.menu_rate_us).getTitle());
        // loadAd is expected when the screen starts.
        assertTrue(logged("AdManager", "load ad"));
    }

    @Test
    public void statusCardOpensStatusListThenOpenScreenAd() {
        // The card click must start love_status and then log the open-screen ad.
        activity.findViewById(R.id.cv_status).performClick();
        assertEquals(love_status.class.getName(), next().getComponent().getClassName());
        assertTrue(logged("InterstitialManager", "show on open"));
    }

    @Test
    public void imageCardOpensImagePagerThenOpenScreenAd() {
        // The image card must start love_image_dp the same way.
        activity.findViewById(R.id.card_view_sad_image).performClick();
        assertEquals(love_image_dp.class.getName(), next().getComponent().getClassName());
        assertTrue(logged("InterstitialManager", "show on open"));
    }

    @Test
    public void privacyPolicyOpensItsPageInABrowser() {
        shadowOf(activity).clickMenuItem(R.id.menu_privacy_policy);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The page address comes from the url string resource.
        assertEquals(activity.getString(R.string.url), intent.getDataString());
        // Menu items open no screen of the app's own, so no open-screen ad follows.
        assertFalse(logged("InterstitialManager", "show on open"));
    }

    @Test
    public void rateUsOpensTheMarketPage() {
        shadowOf(activity).clickMenuItem(R.id.menu_rate_us);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no market app check, the link uses the market scheme and the package name.
        assertEquals("market://details?id=" + PACKAGE, intent.getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebStoreWithoutAMarketApp() {
        Uri web = Uri.parse(activity.getString(R.string.app_share_url) + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store link resolves to an activity here.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent nothing resolves throws
        // ActivityNotFoundException, so the market link fails and the web link must follow.
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.menu_rate_us);

        assertEquals(web, next().getData());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        shadowOf(activity).clickMenuItem(R.id.menu_share_item);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent carrying the share text followed by the
        // package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_app_text) + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
