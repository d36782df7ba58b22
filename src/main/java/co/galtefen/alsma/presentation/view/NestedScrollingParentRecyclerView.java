/*
 * Accepts nested scrolls only on the axes its layout manager can scroll, then takes what the child
 * leaves over. Unconsumed scroll distance goes to scrollBy, and an unconsumed fling starts this
 * list's own fling. Deltas on the other axis are zeroed, so a vertical list never moves sideways.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that is also a nested-scrolling parent: scrolls and flings that a nested
 * scrolling child leaves unconsumed along this list's own direction move this list.
 */
public class NestedScrollingParentRecyclerView extends RecyclerView {

    public NestedScrollingParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedScrollingParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        LayoutManager lm = getLayoutManager();
        // With no layout manager there is nothing to scroll, so the nested scroll is declined.
        if (lm == null) {
            return false;
        }
        return (lm.canScrollHorizontally() && (nestedScrollAxes & SCROLL_AXIS_HORIZONTAL) != 0)
                || (lm.canScrollVertically() && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        LayoutManager lm = getLayoutManager();
        if (lm != null) {
            // Example: in a vertical list, a child that used 10 px of a 30 px drag reports
            // dyUnconsumed 20, and the list scrolls 20 px.
            scrollBy(lm.canScrollHorizontally() ? dxUnconsumed : 0, lm.canScrollVertically() ? dyUnconsumed : 0);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        LayoutManager lm = getLayoutManager();
        // A fling the child has already consumed is left alone. The return value tells whether
        // this list started its own fling.
        if (consumed || lm == null) {
            return false;
        }
        return fling(lm.canScrollHorizontally() ? (int) velocityX : 0, lm.canScrollVertically() ? (int) velocityY : 0);
    }
}
