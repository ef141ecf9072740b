package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Span that forwards a click to its node as an action, tagging the call with this span's id.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {
    private final int mAction;
    private final AccessibilityNodeInfoCompat mNodeInfo;
    private final int mSpanId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat nodeInfo, int action) {
        this.mSpanId = spanId;
        this.mNodeInfo = nodeInfo;
        this.mAction = action;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The view that performs the action reads this key to tell which span was clicked when
        // several share one action.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mSpanId);
        this.mNodeInfo.performAction(this.mAction, bundle);
    }
}
