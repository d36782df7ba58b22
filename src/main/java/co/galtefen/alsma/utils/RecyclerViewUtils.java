/*
 * Uses the manager's own lookups for linear and staggered grid layouts, and falls back to scanning
 * the attached children for any other manager. Staggered grids report one position per span, which
 * min and max reduce to a single value. All three public methods share this pattern and differ
 * only in first or last and in partial or full visibility.
 */
package co.galtefen.alsma.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adapter positions of the items a layout manager shows, for any layout manager;
 * RecyclerView.NO_POSITION when none is shown.
 */
public class RecyclerViewUtils {

    public static int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate an array with one entry per span; the first
            // visible item is the smallest of those entries.
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }
        // Custom managers have no visibility lookups, so their children are measured directly.
        return scan(layoutManager, true, false);
    }

    public static int findFirstFullyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For example, spans reporting {7, 5, NO_POSITION} give 5.
            return min(((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null));
        }
        return scan(layoutManager, true, true);
    }

    public static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return max(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        }
        return scan(layoutManager, false, false);
    }

    /** Smallest (first) or largest position among the children inside the manager's bounds. */
    private static int scan(RecyclerView.LayoutManager lm, boolean first, boolean fully) {
        int result = RecyclerView.NO_POSITION;
        if (lm == null) {
            return result;
        }
        // Only children currently attached to the manager are considered, so items that are
        // scrolled out of view and detached never count.
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Decorated bounds include item decorations such as insets, so a decoration counts as
            // part of its item.
            int left = lm.getDecoratedLeft(child), top = lm.getDecoratedTop(child);
            int right = lm.getDecoratedRight(child), bottom = lm.getDecoratedBottom(child);
            // These are the right and bottom edges of the visible area, that is, the size minus
            // the end padding.
            int width = lm.getWidth() - lm.getPaddingRight(), height = lm.getHeight() - lm.getPaddingBottom();
            // Full visibility needs the whole box inside the padded area; partial visibility needs
            // real overlap. With padding 0 and width 100, a child spanning 100 to 150 fails left <
            // width, so a child that only touches the edge does not count.
            boolean visible = fully
                    ? left >= lm.getPaddingLeft() && top >= lm.getPaddingTop() && right <= width && bottom <= height
                    : right > lm.getPaddingLeft() && bottom > lm.getPaddingTop() && left < width && top < height;
            if (!visible) {
                continue;
            }
            int position = lm.getPosition(child);
            // The first visible child seeds the result, and later children replace it only if
            // smaller (first) or larger (last).
            if (result == RecyclerView.NO_POSITION || (first ? position < result : position > result)) {
                result = position;
            }
        }
        return result;
    }

    private static int min(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int p : positions) {
            // Spans with no visible item report NO_POSITION and are skipped, so {-1, 4, 2} gives 2
            // rather than -1.
            if (p != RecyclerView.NO_POSITION && (result == RecyclerView.NO_POSITION || p < result)) {
                result = p;
            }
        }
        return result;
    }

    private static int max(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int p : positions) {
            // NO_POSITION is -1, below any real position, so the first real one replaces it
            // without a special case; an all -1 array gives -1.
            if (p > result) {
                result = p;
            }
        }
        return result;
    }
}
