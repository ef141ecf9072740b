package com.twotoasters.jazzylistview.d;

import android.view.View;

/**
 * Stand-in for one transition effect of a list library that no registry here serves: a row that
 * scrolls into view slides in from the side it enters on while it fades in.
 */
public class o {
    private static final long DURATION = 300;

    public void animate(View row, boolean scrollingDown) {
        row.setTranslationY((scrollingDown ? 1 : -1) * row.getHeight() / 2f);
        row.setAlpha(0f);
        row.animate().translationY(0f).alpha(1f).setDuration(DURATION).start();
    }
}
