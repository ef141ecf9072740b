package app.accessibility;

import android.os.Bundle;

/**
 * Receives the action of a clicked AccessibilityClickableSpan, with the span's id in the arguments.
 */
public interface SpanHandler {
    boolean performAction(int action, Bundle arguments);
}
