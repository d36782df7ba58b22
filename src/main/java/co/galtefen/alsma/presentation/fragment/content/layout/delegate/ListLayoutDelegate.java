/*
 * Creates and manages a RecyclerView list inside a given view group on behalf of a list layout
 * manager. The constructor passes each configuration from Builder to whichever optional
 * capabilities the given manager has (container, search view, toolbar, filters, countdown) and
 * keeps the list configuration, empty message configuration and zoom flag. initView installs the
 * empty message, inflates the list (optionally wrapped in a ZoomLayout), then applies scroll
 * listener, snap helper and page indicators. setListConfiguration reapplies those three when the
 * configuration changes later. bgColor and the empty message take effect only in initView.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import co.galtefen.alsma.presentation.fragment.content.layout.ContainerLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.CountDownViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.EmptyMessageDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.ZoomLayout;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;

import java.lang.reflect.Field;

import timber.log.Timber;

public class ListLayoutDelegate {
    private ListConfiguration mListConfiguration;
    private LayoutListLayoutManagerBinding mListLayoutManagerBinding;
    private EmptyMessageDelegate mEmptyMessageDelegate;
    private final boolean isZoomable;

    /**
     * 0 is a fully transparent ARGB color; the value is read only in initView, so setBgColor must
     * come before it.
     */
    private int bgColor = 0;

    public ListLayoutDelegate(Builder builder, LayoutManager layoutManager) {
        mListConfiguration = builder.mListConfiguration;
        // The instanceof checks let one builder serve several manager types; settings for a
        // capability the manager lacks are ignored.
        if (layoutManager instanceof ContainerLayoutManager) {
            ((ContainerLayoutManager) layoutManager).setBackground(builder.background);
        }
        if (layoutManager instanceof SearchViewLayoutManager) {
            ((SearchViewLayoutManager) layoutManager).setSearchViewConfiguration(builder.searchViewConfiguration);
        }

        if (layoutManager instanceof ToolbarLayoutManager) {
            ((ToolbarLayoutManager) layoutManager).setToolbarConfiguration(builder.mToolbarConfiguration);
        }

        if (layoutManager instanceof FiltersLayoutManager) {
            ((FiltersLayoutManager) layoutManager).setFiltersConfiguration(builder.mFiltersConfiguration);
        }
        if (layoutManager instanceof CountDownViewLayoutManager) {
            ((CountDownViewLayoutManager) layoutManager).setConfiguration(builder.mCountdownConfiguration);
        }

        if (mListConfiguration != null
                && mListConfiguration.getScrollListener() != null
                && mListLayoutManagerBinding != null) {

            mListLayoutManagerBinding.list.clearOnScrollListeners();
            mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
        }

        // An empty message delegate exists only when the builder got an empty message
        // configuration.
        mEmptyMessageDelegate = builder.emptyMessageConfiguration == null
                ? null
                : new EmptyMessageDelegate(builder.emptyMessageConfiguration);

        isZoomable = builder.isZoomable;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Before initView the adapter is not stored, so it has to be set again after inflation.
        if (mListLayoutManagerBinding != null) {
            mListLayoutManagerBinding.setListAdapter(adapter);
            mListLayoutManagerBinding.executePendingBindings();
        }
    }

    public void setListConfiguration(ListConfiguration listConfiguration) {
        // The old snap helper is detached first, because SnapHelper.attachToRecyclerView throws
        // IllegalStateException when the list already has a fling listener, and otherwise the old
        // helper would keep snapping.
        if (mListLayoutManagerBinding != null && mListConfiguration != null) {
            final SnapHelper snapHelper = mListConfiguration.getSnapHelper();
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);
            }
        }

        // Once the list is inflated, listConfiguration must be non-null, as its getters are called
        // below without a check.
        mListConfiguration = listConfiguration;
        if (mListLayoutManagerBinding != null) {
            mListLayoutManagerBinding.setListConfiguration(listConfiguration);

            if (mListConfiguration.getScrollListener() != null) {
                // clearOnScrollListeners removes every scroll listener on the list, including ones
                // added elsewhere, so only the configured one remains.
                mListLayoutManagerBinding.list.clearOnScrollListeners();
                mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
            }

            final SnapHelper snapHelper = mListConfiguration.getSnapHelper();
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(mListLayoutManagerBinding.list);
            }

            // When indicators are off they are detached with null, so they stop following a list
            // they were attached to before.
            if (mListConfiguration.isWithIndicators()) {
                mListLayoutManagerBinding.indicators.setItemsPerSpace(
                        mListConfiguration.getItemsPerSpace()
                );

                mListLayoutManagerBinding.indicators.attachToPageableRecyclerView(
                        mListLayoutManagerBinding.list);
            } else {
                mListLayoutManagerBinding.indicators.attachToPageableRecyclerView(null);
            }

            // Flushes the binding now so the new configuration is visible without waiting for the
            // next frame.
            mListLayoutManagerBinding.executePendingBindings();
        }
    }

    public View getListView() {
        return (mListLayoutManagerBinding == null) ? null : mListLayoutManagerBinding.list;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must run before setAdapter, setListConfiguration's list setup and scrollTo, which all need
     * the inflated binding.
     */
    public void initView(Context context, ViewGroup viewGroupForInflate) {
        // The empty message is set up and installed into the same group before the list is added
        // to it.
        if (mEmptyMessageDelegate != null) {
            mEmptyMessageDelegate.initView(context, viewGroupForInflate);
            mEmptyMessageDelegate.installTo(viewGroupForInflate);
        }
        mListLayoutManagerBinding = LayoutListLayoutManagerBinding.inflate(LayoutInflater.from(context),viewGroupForInflate, false);

        View root = mListLayoutManagerBinding.getRoot();
        // When zoomable, the ZoomLayout becomes the group's child and the list root fills it.
        if (isZoomable) {
            ZoomLayout zoomLayout = new ZoomLayout(context);
            zoomLayout.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root = zoomLayout;
        }
        viewGroupForInflate.addView(root);

        // The configuration may still be null here; the binding receives it as is, and each step
        // below checks for null.
        mListLayoutManagerBinding.setListConfiguration(mListConfiguration);

        if (mListConfiguration != null && mListConfiguration.getScrollListener() != null) {
            mListLayoutManagerBinding.list.clearOnScrollListeners();
            mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
        }
        if (mListConfiguration != null && mListConfiguration.getSnapHelper() != null) {
            mListConfiguration.getSnapHelper().attachToRecyclerView(mListLayoutManagerBinding.list);
        }
        if (mListConfiguration != null && mListConfiguration.isWithIndicators()) {
            mListLayoutManagerBinding.indicators.setItemsPerSpace(mListConfiguration.getItemsPerSpace());
            mListLayoutManagerBinding.indicators.attachToPageableRecyclerView(mListLayoutManagerBinding.list);
        }
        // The color goes on the list binding's root, which sits inside the ZoomLayout when zoom is
        // on.
        mListLayoutManagerBinding.getRoot().setBackgroundColor(bgColor);
    }

    @Deprecated
    private void setMeasurementFix() {
        PageSupportingRecyclerView listView = mListLayoutManagerBinding.list;
        try {
            Field field = listView.getClass().getDeclaredField("ALLOW_SIZE_IN_UNSPECIFIED_SPEC");

            boolean accessible = field.isAccessible();
            if (!accessible) {
                field.setAccessible(true);
            }
            field.set(listView, false);
            if (!accessible) {
                field.setAccessible(false);
            }

        } catch (NoSuchFieldException e) {
            Timber.e(e, "Didn't found field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        } catch (IllegalAccessException e) {
            Timber.e(e, "Didn't have access to field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        }
    }

    /**
     * Animated scrolling uses smoothScrollToPosition; otherwise the list jumps straight to the
     * position. Needs initView to have run.
     */
    public void scrollTo(int position, boolean animated) {
        if (animated) {
            mListLayoutManagerBinding.list.smoothScrollToPosition(position);
        } else {
            mListLayoutManagerBinding.list.scrollToPosition(position);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The constructor is protected, so instances come from ListLayoutDelegate.builder(); every
     * setter returns this for chaining.
     */
    public static class Builder {
        protected CountDownViewConfiguration mCountdownConfiguration;
        protected ListConfiguration mListConfiguration;
        protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;
        protected Drawable background;
        protected SearchViewConfiguration searchViewConfiguration;
        protected EmptyMessageConfiguration emptyMessageConfiguration;
        private FiltersLayoutManager.FiltersConfiguration mFiltersConfiguration;
        private boolean isZoomable;

        protected Builder() {
        }

        public Builder setCountDownConfiguration(CountDownViewConfiguration configuration) {
            mCountdownConfiguration = configuration;
            return this;
        }

        public Builder setFiltersConfiguration(FiltersLayoutManager.FiltersConfiguration filtersConfiguration) {
            mFiltersConfiguration = filtersConfiguration;
            return this;
        }

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            mToolbarConfiguration = toolbarConfiguration;
            return this;
        }
        public Builder setEmptyMessageDelegate(EmptyMessageConfiguration emptyMessageConfiguration) {
            this.emptyMessageConfiguration = emptyMessageConfiguration;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setIsZoomable(boolean isZoomable) {
            this.isZoomable = isZoomable;
            return this;
        }

        public Builder setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
            this.searchViewConfiguration = searchViewConfiguration;
            return this;
        }

        public Builder setListConfiguration(ListConfiguration listConfiguration) {
            mListConfiguration = listConfiguration;
            return this;
        }

        /**
         * build hands the builder to a new ListLayoutManager rather than creating this class
         * directly.
         */
        public ListLayoutManager build() {
            return new ListLayoutManager(this);
        }
    }
}
