/*
 * Declares a callback that takes a view and an action object when a span is clicked, and returns a
 * boolean. Each action type is an empty subclass of SpanAction, whose populateBundle adds nothing
 * to the bundle it is given.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;

public interface SpanClickListener {

    public final class ActionClick extends SpanAction {
    }

    public final class ActionCollapse extends SpanAction {
    }

    public final class ActionDismiss extends SpanAction {
    }

    public final class ActionExpand extends SpanAction {
    }

    public final class ActionFocus extends SpanAction {
    }

    public final class ActionScroll extends SpanAction {
    }

    public final class ActionSelect extends SpanAction {
    }

    abstract class SpanAction {
        private static final Bundle ARGS_EMPTY = new Bundle();

        public void populateBundle(Bundle bundle) {
        }
    }

    boolean onSpanClick(View view, SpanAction action);
}
