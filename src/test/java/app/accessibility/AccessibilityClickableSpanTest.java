package app.accessibility;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityClickableSpanTest {
    @Test
    public void clickPassesActionAndSpanIdToTheHandler() {
        final int[] action = {0};
        final Bundle[] arguments = {null};
        SpanHandler handler = new SpanHandler() {
            @Override
            public boolean performAction(int a, Bundle bundle) {
                action[0] = a;
                arguments[0] = bundle;
                return true;
            }
        };

        new AccessibilityClickableSpan(7, handler, 16).onClick(null);

        assertEquals(16, action[0]);
        assertEquals(7, arguments[0].getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}
