package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span that forwards a click to its handler as an action, tagging the call with this span's id.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {
    private final int mAction;
    private final SpanHandler mListener;
    private final int mSpanId;

    public AccessibilityClickableSpan(int spanId, SpanHandler spanHandler, int action) {
        this.mSpanId = spanId;
        this.mListener = spanHandler;
        this.mAction = action;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The handler reads this key to tell which span was clicked when several share one action.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mSpanId);
        this.mListener.performAction(this.mAction, bundle);
    }
}
