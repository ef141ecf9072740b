/*
 * Checks that PlayServicesStrings.common_google_play_services_unknown_issue holds the same id as
 * the generated R.string constant. It also checks that this id resolves, through the application's
 * resources, to the message naming Love Status DP.
 */
package playservices.common.res.strings;

import static org.junit.Assert.assertEquals;

import com.zalvotor.love_status_dp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesStringsTest {
    @Test
    public void constantIsTheGeneratedIdAndResolvesToTheString() {
        assertEquals(R.string.common_google_play_services_unknown_issue,
                PlayServicesStrings.common_google_play_services_unknown_issue);
        String text = RuntimeEnvironment.getApplication().getString(
                PlayServicesStrings.common_google_play_services_unknown_issue);
        assertEquals("Love Status DP is having trouble with Google Play services. Please try again.", text);
    }
}
