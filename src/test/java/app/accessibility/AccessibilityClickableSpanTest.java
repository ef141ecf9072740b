/*
 * Checks that clicking an AccessibilityClickableSpan with span id 7 and action 16 performs action
 * 16 on the wrapped node, passing the id in the action's arguments.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityClickableSpanTest {
    @Test
    public void clickPerformsTheActionWithTheSpanIdOnTheNode() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();

        // The click ignores its View argument, so null is enough here.
        new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(node), 16).onClick(null);

        // The shadow records each performed action with its Bundle; the span's click must be the
        // first.
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(16, (int) performed.first);
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}
