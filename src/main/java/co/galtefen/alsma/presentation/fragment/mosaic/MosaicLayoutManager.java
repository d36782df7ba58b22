/*
 * Turns each adapter position into a rectangle on a grid and attaches only the items that overlap
 * the scrolled window. onLayoutChildren asks the SpanSizeLookup for each item's SpanSize,
 * computeRects packs the items into a table of occupied cells and sums row lengths into offsets,
 * then fill lays out the views. scrollBy moves one shared offset, clamped to the content length,
 * and calls fill again. mItemRects, mItemSizes, mScrollOffset and mContentLength are shared by
 * layout, scrolling, scroll bars and findFirstVisibleItemPositions, so a layout pass must build
 * the rectangles before any of these read them.
 */
package co.galtefen.alsma.presentation.fragment.mosaic;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lays items out on a grid of spanCount columns (rows for a horizontal list), like tiles of a
 * mosaic: each item takes the columns and rows its SpanSize asks for, at the first free place,
 * scanning row by row, or at the exact place the SpanSize names. A row is as tall as a column is
 * wide times aspectRatio. Items that are not "lazy supported" stay attached while off screen.
 */
public class MosaicLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The place an item asks for. rowSpan MATCH_PARENT makes the item as tall as its width times
     * aspectRatio. A size of 0 columns hides the item.
     */
    public static class SpanSize {
        private final int mColSpan;
        private final int mRowSpan;
        private float mRowsHeightPercent;
        private float mAspectRatio;
        private float mSpanSize;
        private boolean mWrapContent;
        /**
         * True by default: the item is attached only while it overlaps the window.
         */
        private boolean mLazySupported = true;
        /**
         * -1 means no exact place; hasExactPosition needs both the row and the column to be at
         * least 0.
         */
        private int mExactRow = -1;
        private int mExactCol = -1;

        public SpanSize(int colSpan, int rowSpan) {
            mColSpan = colSpan;
            mRowSpan = rowSpan;
        }

        public int getColSpan() {
            return mColSpan;
        }

        public int getRowSpan() {
            return mRowSpan;
        }

        /**
         * Height as a fraction (0..1) of the list's visible height; 0 means not set.
         */
        public float getRowsHeightPercent() {
            return mRowsHeightPercent;
        }

        public void setRowsHeightPercent(float rowsHeightPercent) {
            mRowsHeightPercent = rowsHeightPercent;
        }

        /**
         * Height to width ratio used with spanSize and MATCH_PARENT rows; 0 means the layout's.
         */
        public float getAspectRatio() {
            return mAspectRatio;
        }

        public void setAspectRatio(float aspectRatio) {
            mAspectRatio = aspectRatio;
        }

        /**
         * A cell size in pixels: the item is then spanSize times aspectRatio tall; 0 means not set.
         */
        public float getSpanSize() {
            return mSpanSize;
        }

        public void setSpanSize(float spanSize) {
            mSpanSize = spanSize;
        }

        public boolean isWrapContent() {
            return mWrapContent;
        }

        /**
         * The item takes the height it measures.
         */
        public void setWrapContent(boolean wrapContent) {
            mWrapContent = wrapContent;
        }

        public boolean isLazySupported() {
            return mLazySupported;
        }

        public void setLazySupported(boolean lazySupported) {
            mLazySupported = lazySupported;
        }

        /**
         * Places the item at this row and column (0-based) instead of the first free place.
         */
        public void setExactlyPosition(int row, int col) {
            mExactRow = row;
            mExactCol = col;
        }

        boolean hasExactPosition() {
            return mExactRow >= 0 && mExactCol >= 0;
        }
    }

    /**
     * If this returns null, or there is no lookup or no attached RecyclerView, the item gets a 1
     * by 1 size in spanSizeAt.
     */
    public interface SpanSizeLookup {
        @Nullable
        SpanSize getSpanSize(int position, RecyclerView rv);
    }

    private final int mSpanCount;
    private final int mOrientation;
    private final float mAspectRatio;
    private SpanSizeLookup mSpanSizeLookup;
    /**
     * Set while attached to a window and passed to the lookup; while it is null, every item falls
     * back to a 1 by 1 size.
     */
    private RecyclerView mRecyclerView;

    /**
     * Item rectangles in list coordinates: x across the spans, y along the scroll direction (the
     * axes are swapped for a horizontal list when laying out).
     */
    private final List<Rect> mItemRects = new ArrayList<>();
    private final List<SpanSize> mItemSizes = new ArrayList<>();
    /**
     * How far the window is scrolled along the main axis, kept between 0 and mContentLength minus
     * the visible length by each layout and scroll.
     */
    private int mScrollOffset;
    /**
     * Sum of all row lengths from the last computeRects.
     */
    private int mContentLength;

    public MosaicLayoutManager(int spanCount, int orientation, float aspectRatio) {
        // At least one span, so the cell width division never divides by zero; 0 or a negative
        // count gives a single column.
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
        mAspectRatio = aspectRatio;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        // Span sizes are read only during layout, so a new lookup takes effect through a new
        // layout pass.
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    /**
     * The place scrolled to, given back once the items are loaded again.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // Only the offset is saved; the rectangles are rebuilt from the adapter on the next
        // layout, which then clamps this offset.
        state.putInt("offset", mScrollOffset);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            mScrollOffset = ((Bundle) state).getInt("offset");
            requestLayout();
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Any orientation other than VERTICAL scrolls sideways.
        return mOrientation != RecyclerView.VERTICAL;
    }

    private boolean isVertical() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    private int crossSize() {
        // Space across the spans inside the padding; it can be negative on a view smaller than its
        // padding, which computeRects clamps to 0.
        return isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int mainSize() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    protected int cellLength(int cellWidth) {
        // Example: a cell width of 100 and an aspect ratio of 1.5 give 150; subclasses may
        // override this.
        return Math.round(cellWidth * mAspectRatio);
    }

    private SpanSize spanSizeAt(int position) {
        SpanSize size = null;
        if (mSpanSizeLookup != null && mRecyclerView != null) {
            size = mSpanSizeLookup.getSpanSize(position, mRecyclerView);
        }
        // A fresh 1 by 1 size each time, so any item with no answer from the lookup takes one
        // cell.
        return size != null ? size : new SpanSize(1, 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // The offset is reset only when items were laid out before, so an offset restored
            // before the data arrives survives an empty first layout.
            if (!mItemRects.isEmpty()) {
                mScrollOffset = 0;
            }
            mItemRects.clear();
            mItemSizes.clear();
            mContentLength = 0;
            return;
        }
        // Attached views go to scrap first, so measuring in computeRects and attaching in fill can
        // reuse them.
        detachAndScrapAttachedViews(recycler);
        computeRects(recycler, state.getItemCount());
        // Example: content of 1000, a visible length of 600 and a saved offset of 700 give 400,
        // the furthest the window can go; content shorter than the window gives 0.
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, Math.max(0, mContentLength - mainSize())));
        fill(recycler);
    }

    /**
     * Places every item: cells are taken row by row from a table of free cells.
     */
    private void computeRects(RecyclerView.Recycler recycler, int itemCount) {
        mItemRects.clear();
        mItemSizes.clear();
        // Example: 300 pixels across 3 spans give a cellWidth of 100; any remainder of the
        // division stays empty at the end of each row.
        int cross = Math.max(0, crossSize());
        int cellWidth = cross / mSpanCount;
        // At least 1, even with an aspect ratio of 0.
        int cellLength = Math.max(1, cellLength(cellWidth));
        // Row boundaries along the main axis: rowStart.get(r) is where grid row r begins.
        List<boolean[]> occupied = new ArrayList<>();
        // Length of each grid row along the main axis, grown in step with occupied by ensureRows.
        List<Integer> rowLengths = new ArrayList<>();
        // Per-item grid row, column, row count and length, turned into rectangles once all row
        // lengths are known; a row of -1 marks a hidden item.
        int[] itemRow = new int[itemCount];
        int[] itemCol = new int[itemCount];
        int[] itemRows = new int[itemCount];
        int[] itemLength = new int[itemCount];
        int cursorRow = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanSize size = spanSizeAt(position);
            mItemSizes.add(size);
            // A span wider than the grid is cut to the grid, so colSpan 5 on 3 spans takes 3; 0 or
            // a negative value hides the item.
            int cols = Math.min(size.getColSpan(), mSpanCount);
            if (cols <= 0) {
                itemRow[position] = -1;
                continue;
            }
            int width = cols * cellWidth;
            int length = itemLength(recycler, position, size, width, cellLength);
            // Only a plain positive rowSpan covers several grid rows; MATCH_PARENT (-1), wrap
            // content, a height percent or a spanSize each give one row, whose length the item
            // sets.
            int rows = size.getRowSpan() > 0 && !size.isWrapContent() && size.getRowsHeightPercent() <= 0 && size.getSpanSize() <= 0
                    ? size.getRowSpan() : 1;
            int row;
            int col;
            if (size.hasExactPosition()) {
                row = size.mExactRow;
                // The exact column is pulled left so the item fits: column 2 with 2 columns on 3
                // spans becomes column 1. The row is used as given.
                col = Math.min(size.mExactCol, mSpanCount - cols);
            } else {
                // The search starts at the first row that is not yet full and scans columns left
                // to right.
                int[] place = findFree(occupied, cursorRow, cols, rows);
                row = place[0];
                col = place[1];
            }
            // Rows are added up to the last one the item covers before its cells are marked.
            ensureRows(occupied, rowLengths, row + rows, cellLength);
            for (int r = row; r < row + rows; r++) {
                for (int c = col; c < col + cols; c++) {
                    occupied.get(r)[c] = true;
                }
            }
            if (rows == 1) {
                // Only one-row items stretch their row. In fixed mode a new row starts at
                // cellLength, so an item of 200 in a row of 150 makes the row 200; in auto mode
                // rows start at 0 and take the longest item.
                rowLengths.set(row, Math.max(rowLengths.get(row), rowLength(length, cellLength)));
            }
            // The cursor keeps the reading order: later items never go above a full row.
            while (cursorRow < occupied.size() && isFull(occupied.get(cursorRow))) {
                cursorRow++;
            }
            itemRow[position] = row;
            itemCol[position] = col;
            itemRows[position] = rows;
            itemLength[position] = length;
        }
        // Prefix sums: lengths of 150 and 200 give starts of 0, 150 and 350, and 350 becomes the
        // content length.
        int[] rowStart = new int[rowLengths.size() + 1];
        for (int r = 0; r < rowLengths.size(); r++) {
            rowStart[r + 1] = rowStart[r] + rowLengths.get(r);
        }
        mContentLength = rowStart[rowLengths.size()];
        for (int position = 0; position < itemCount; position++) {
            if (itemRow[position] < 0) {
                // An empty rectangle keeps positions aligned with the adapter; fill and
                // findFirstVisibleItemPositions skip it.
                mItemRects.add(new Rect(0, 0, 0, 0));
                continue;
            }
            int left = itemCol[position] * cellWidth;
            int cols = Math.min(mItemSizes.get(position).getColSpan(), mSpanCount);
            int top = rowStart[itemRow[position]];
            // A multi-row item ends where its last row ends; a one-row item ends at its own
            // length, which may be shorter than its row.
            int bottom = itemRows[position] > 1 ? rowStart[itemRow[position] + itemRows[position]] : top + itemLength[position];
            mItemRects.add(new Rect(left, top, left + cols * cellWidth, bottom));
        }
    }

    /**
     * How long an item is along the scroll direction.
     */
    private int itemLength(RecyclerView.Recycler recycler, int position, SpanSize size, int width, int cellLength) {
        // The item's own ratio is used over the layout's when it is positive.
        float ratio = size.getAspectRatio() > 0 ? size.getAspectRatio() : mAspectRatio;
        // Checks run in order and the first match wins: measured length, percent of the visible
        // length, spanSize times ratio, width times ratio for MATCH_PARENT, else rowSpan cells.
        // Example: a width of 200, a ratio of 0.5 and MATCH_PARENT give 100.
        if (size.isWrapContent() || isAutoRowHeight()) {
            return measureLength(recycler, position, width);
        }
        if (size.getRowsHeightPercent() > 0) {
            return Math.round(mainSize() * size.getRowsHeightPercent());
        }
        if (size.getSpanSize() > 0) {
            return Math.round(size.getSpanSize() * ratio);
        }
        if (size.getRowSpan() == ViewGroup.LayoutParams.MATCH_PARENT) {
            return Math.round(width * ratio);
        }
        return Math.max(1, size.getRowSpan()) * cellLength;
    }

    /**
     * Whether rows take the measured length of their items instead of the cell length.
     */
    protected boolean isAutoRowHeight() {
        // Subclasses return true to let measured item lengths set the row lengths.
        return false;
    }

    /**
     * The row length an item of this length asks for.
     */
    protected int rowLength(int itemLength, int cellLength) {
        // In fixed mode the value is floored at 0, and the max in computeRects keeps the row at
        // least its starting cellLength.
        return isAutoRowHeight() ? itemLength : Math.max(itemLength, 0);
    }

    private int measureLength(RecyclerView.Recycler recycler, int position, int width) {
        // The view is attached only to be measured and is then scrapped, so fill can pick it up
        // again for the same position.
        View view = recycler.getViewForPosition(position);
        addView(view);
        Rect insets = new Rect();
        calculateItemDecorationsForChild(view, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int length;
        if (isVertical()) {
            // width is the size across the spans, so in a horizontal list it limits the height;
            // decorations and margins are taken off it and added back to the measured length.
            int w = Math.max(0, width - insets.left - insets.right - lp.leftMargin - lp.rightMargin);
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            length = view.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        } else {
            int h = Math.max(0, width - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            length = view.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        }
        detachAndScrapView(view, recycler);
        return length;
    }

    private void ensureRows(List<boolean[]> occupied, List<Integer> rowLengths, int count, int cellLength) {
        while (occupied.size() < count) {
            // New rows start empty; in auto mode they start at length 0, so only measured items
            // give them length.
            occupied.add(new boolean[mSpanCount]);
            rowLengths.add(isAutoRowHeight() ? 0 : cellLength);
        }
    }

    private static boolean isFull(boolean[] row) {
        for (boolean b : row) {
            if (!b) return false;
        }
        return true;
    }

    private int[] findFree(List<boolean[]> occupied, int fromRow, int cols, int rows) {
        // The loop always ends: rows past the table count as free in isFree, and cols is at most
        // mSpanCount, so column 0 of a new row always fits.
        for (int row = fromRow; ; row++) {
            for (int col = 0; col + cols <= mSpanCount; col++) {
                if (isFree(occupied, row, col, cols, rows)) {
                    return new int[]{row, col};
                }
            }
        }
    }

    private boolean isFree(List<boolean[]> occupied, int row, int col, int cols, int rows) {
        for (int r = row; r < row + rows; r++) {
            // Rows not yet in the table are empty.
            if (r >= occupied.size()) {
                continue;
            }
            for (int c = col; c < col + cols; c++) {
                if (occupied.get(r)[c]) return false;
            }
        }
        return true;
    }

    /**
     * Attaches the items that show in the window, and those that must stay attached.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Everything is detached first, then each view that should show is attached again; views
        // still in scrap afterwards are recycled.
        detachAndScrapAttachedViews(recycler);
        int windowStart = mScrollOffset;
        int windowEnd = mScrollOffset + mainSize();
        for (int position = 0; position < mItemRects.size(); position++) {
            Rect rect = mItemRects.get(position);
            if (rect.width() == 0 && rect.height() == 0) {
                continue;
            }
            // Overlap is tested against a half-open window, so an item ending exactly at the
            // window start counts as out.
            boolean visible = rect.bottom > windowStart && rect.top < windowEnd;
            // Items with lazy support turned off stay attached even off screen, laid out at their
            // place outside the window.
            if (!visible && mItemSizes.get(position).isLazySupported()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            layoutItem(view, rect);
        }
        // Iterates over a copy, because recycling a scrapped view takes it out of the scrap list
        // being walked.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutItem(View view, Rect rect) {
        Rect insets = new Rect();
        calculateItemDecorationsForChild(view, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left, top, right, bottom;
        // Vertical: x runs across and y along the list, shifted back by the offset. Horizontal:
        // the rectangle's axes are swapped, so its top and bottom become left and right.
        if (isVertical()) {
            left = getPaddingLeft() + rect.left;
            right = getPaddingLeft() + rect.right;
            top = getPaddingTop() + rect.top - mScrollOffset;
            bottom = getPaddingTop() + rect.bottom - mScrollOffset;
        } else {
            top = getPaddingTop() + rect.left;
            bottom = getPaddingTop() + rect.right;
            left = getPaddingLeft() + rect.top - mScrollOffset;
            right = getPaddingLeft() + rect.bottom - mScrollOffset;
        }
        // Measured exactly to the cell minus decorations and margins, so the view fills its cell
        // whatever size it asked for.
        int w = Math.max(0, right - left - insets.left - insets.right - lp.leftMargin - lp.rightMargin);
        int h = Math.max(0, bottom - top - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        layoutDecoratedWithMargins(view, left, top, right, bottom);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // With no children, nothing has been laid out yet, so the scroll is refused.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int max = Math.max(0, mContentLength - mainSize());
        int target = Math.max(0, Math.min(max, mScrollOffset + delta));
        // Returning less than was asked tells RecyclerView the edge was reached. Example: content
        // of 1000, a visible length of 600, an offset of 350 and a delta of 100 give a cap of 400,
        // so 50 is consumed.
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < mItemRects.size()) {
            // Brings the item's top to the window start; the next layout clamps the offset when
            // the item is near the end.
            mScrollOffset = mItemRects.get(position).top;
            requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Jumps without animation.
        scrollToPosition(position);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() ? mainSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? mContentLength : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return isVertical() ? 0 : mainSize();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : mContentLength;
    }

    /**
     * For each span, the first adapter position whose item shows in the window and covers that
     * span, or RecyclerView.NO_POSITION.
     */
    public int[] findFirstVisibleItemPositions(@Nullable int[] into) {
        // into is reused when it has room for every span; otherwise a new array is made.
        int[] result = into != null && into.length >= mSpanCount ? into : new int[mSpanCount];
        Arrays.fill(result, RecyclerView.NO_POSITION);
        // At least 1, so a list with no width does not divide by zero.
        int cellWidth = Math.max(1, crossSize() / mSpanCount);
        int windowStart = mScrollOffset;
        int windowEnd = mScrollOffset + mainSize();
        for (int position = 0; position < mItemRects.size(); position++) {
            Rect rect = mItemRects.get(position);
            if (rect.width() == 0 || rect.bottom <= windowStart || rect.top >= windowEnd) {
                continue;
            }
            int firstSpan = rect.left / cellWidth;
            // Using right - 1 keeps an item that ends on a span edge out of the next span: left
            // 100, right 300 and a cell of 100 give spans 1 and 2.
            int lastSpan = Math.min(mSpanCount - 1, (rect.right - 1) / cellWidth);
            for (int span = firstSpan; span <= lastSpan; span++) {
                // Positions are visited in ascending order, so the first value set for each span
                // is the lowest visible position.
                if (result[span] == RecyclerView.NO_POSITION) {
                    result[span] = position;
                }
            }
        }
        return result;
    }
}
