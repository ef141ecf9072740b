package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.twotoasters.jazzylistview.d.o;

/**
 * Stand-in for the animated list view of a list library that no registry here serves: a ListView
 * that runs its transition effect on each row that scrolls into view.
 */
public class JazzyListView extends ListView implements AbsListView.OnScrollListener {
    private o transitionEffect;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setTransitionEffect(o effect) {
        this.transitionEffect = effect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
        int last = first + visibleCount - 1;
        // Rows already on screen at the first layout are left as they are.
        if (transitionEffect != null && firstVisible != -1) {
            for (int i = first; i < firstVisible && i <= last; i++) {
                transitionEffect.animate(getChildAt(i - first), false);
            }
            for (int i = Math.max(lastVisible + 1, first); i <= last; i++) {
                transitionEffect.animate(getChildAt(i - first), true);
            }
        }
        firstVisible = first;
        lastVisible = last;
    }
}
