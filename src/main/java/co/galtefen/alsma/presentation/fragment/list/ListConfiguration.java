/*
 * Carries the settings a RecyclerView list is set up with: layout manager, item decorations, a
 * nested flag, page indicators with items per space, a scroll listener, an optional snap helper
 * and padding. Values are gathered in Builder, and build copies them field by field into a
 * configuration that has no setters. Unset references stay null, except the decoration list, which
 * becomes empty. itemsPerSpace defaults to 1.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.graphics.Rect;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListConfiguration {

    private RecyclerView.LayoutManager mLayoutManager;
    private List<RecyclerView.ItemDecoration> mItemDecorations;
    private boolean nested;
    private boolean isWithIndicators;
    private int itemsPerSpace;
    private RecyclerView.OnScrollListener mScrollListener;
    @Nullable private SnapHelper mSnapHelper;
    private Rect padding;

    /**
     * No code here sets this, so isClipToPadding returns false.
     */
    private boolean clipToPadding = false;


    protected ListConfiguration(final Builder builder) {
        mLayoutManager = builder.mLayoutManager;
        // build already replaces null with an empty list; this check covers any other caller of
        // the protected constructor.
        mItemDecorations = builder.mItemDecorations == null ? Collections.emptyList() : builder.mItemDecorations;
        nested = builder.nested;
        padding = builder.padding;
        mScrollListener = builder.mScrollListener;
        mSnapHelper = builder.mSnapHelper;
        itemsPerSpace = builder.itemsPerSpace;
        isWithIndicators = builder.isWithIndicators;
    }

    public boolean isWithIndicators() {
        return isWithIndicators;
    }

    public int getItemsPerSpace() {
        return itemsPerSpace;
    }

    public boolean isClipToPadding() {
        return clipToPadding;
    }

    /**
     * Null when setPadding was never called.
     */
    public Rect getPadding() {
        return padding;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * This is the list given to the Builder, not a copy. When it came from varargs or was left
     * unset, it is fixed-size or immutable, so adding to it throws.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return mItemDecorations;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return mScrollListener;
    }

    @Nullable
    public SnapHelper getSnapHelper() {
        return mSnapHelper;
    }

    public boolean isNested() {
        return nested;
    }

    public static final class Builder {

        protected RecyclerView.LayoutManager mLayoutManager;
        protected List<RecyclerView.ItemDecoration> mItemDecorations;
        protected boolean nested;
        protected boolean isWithIndicators;
        /**
         * The default of 1 applies when setIndicators is never called.
         */
        protected int itemsPerSpace = 1;
        protected RecyclerView.OnScrollListener mScrollListener;
        protected SnapHelper mSnapHelper;
        protected Rect padding;


        protected Builder() {
        }


        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        public Builder setSnapHelper(SnapHelper snapHelper) {
            mSnapHelper = snapHelper;
            return this;
        }

        public Builder setItemDecorations(List<RecyclerView.ItemDecoration> itemDecorations) {
            mItemDecorations = itemDecorations;
            return this;
        }

        /**
         * Wraps the array itself; calling it with no arguments gives an empty list.
         */
        public Builder setItemDecorations(RecyclerView.ItemDecoration... itemDecorations) {
            mItemDecorations = Arrays.asList(itemDecorations);
            return this;
        }

        public Builder setNested(boolean nested) {
            this.nested = nested;
            return this;
        }

        public Builder setScrollListener(RecyclerView.OnScrollListener scrollListener) {
            mScrollListener = scrollListener;
            return this;
        }

        public Builder setIndicators(boolean isWithIndicators, @IntRange(from = 1L) int itemsPerSpace) {
            this.isWithIndicators = isWithIndicators;
            this.itemsPerSpace = itemsPerSpace;
            return this;
        }

        /**
         * Each call builds a new configuration. Later setter calls on this builder don't change
         * configurations already built, though a list passed in is shared with them.
         */
        public ListConfiguration build() {
            if (mItemDecorations == null) {
                mItemDecorations = Collections.emptyList();
            }

            return new ListConfiguration(this);
        }

        public Builder setPadding(Rect padding) {
            this.padding = padding;
            return this;
        }
    }
}
