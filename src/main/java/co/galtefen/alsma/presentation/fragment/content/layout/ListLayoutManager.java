/*
 * Chains the top-row layers of its superclasses and then hands the content area to a
 * ListLayoutDelegate. It forwards adapter, configuration, scrolling and background calls to that
 * delegate. The delegate's initView must run after super.initView, because it fills
 * getContentViewGroup, which exists only then. The Builder overrides setters only to narrow their
 * return type, so a chain started with builder() keeps Builder's methods and ends in build().
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.ListLayoutDelegate;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

/**
 * A list screen: toolbar, search row, filters panel and countdown banner on top (each only when
 * configured), the list in the content area. The list itself is owned by a ListLayoutDelegate.
 */
public class ListLayoutManager extends CountDownViewLayoutManager {

    /**
     * Created in the constructor from the builder's settings and kept for the manager's whole
     * life; it owns the list view.
     */
    private final ListLayoutDelegate mListLayoutDelegate;

    public ListLayoutManager(ListLayoutDelegate.Builder builder) {
        // The delegate receives this manager as well as the builder.
        mListLayoutDelegate = new ListLayoutDelegate(builder, this);
    }

    /**
     * Builder's constructor is protected, so code outside the package and subclasses starts a
     * chain here.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // Runs after the superclass layers so that the content group exists and the top rows are
        // already placed.
        mListLayoutDelegate.initView(context, getContentViewGroup());
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mListLayoutDelegate.setAdapter(adapter);
    }

    public void setListConfiguration(ListConfiguration listConfiguration) {
        // MappedListLayoutManager overrides this to switch its content back from the map to the
        // list.
        mListLayoutDelegate.setListConfiguration(listConfiguration);
    }

    /**
     * The list's RecyclerView; null before initView.
     */
    public View getListView() {
        return mListLayoutDelegate.getListView();
    }

    public void scrollTo(int position, boolean animated) {
        // Forwarded as is; what position and animated mean is up to the delegate.
        mListLayoutDelegate.scrollTo(position, animated);
    }

    /**
     * Must be called before initView to take effect.
     */
    public void setListBgColor(int color) {
        mListLayoutDelegate.setBgColor(color);
    }

    /**
     * The delegate's builder, with every setter typed to this builder so chains keep it.
     */
    public static class Builder extends ListLayoutDelegate.Builder {

        protected Builder() {
        }

        /**
         * Each override stores the value through super and returns this typed as
         * ListLayoutManager.Builder, so the chain does not fall back to the delegate's builder
         * type.
         */
        @Override
        public Builder setCountDownConfiguration(CountDownViewConfiguration configuration) {
            super.setCountDownConfiguration(configuration);
            return this;
        }

        @Override
        public Builder setFiltersConfiguration(FiltersLayoutManager.FiltersConfiguration filtersConfiguration) {
            super.setFiltersConfiguration(filtersConfiguration);
            return this;
        }

        @Override
        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            super.setToolbarConfiguration(toolbarConfiguration);
            return this;
        }

        @Override
        public Builder setEmptyMessageDelegate(EmptyMessageConfiguration emptyMessageConfiguration) {
            super.setEmptyMessageDelegate(emptyMessageConfiguration);
            return this;
        }

        @Override
        public Builder setBackground(Drawable background) {
            super.setBackground(background);
            return this;
        }

        @Override
        public Builder setIsZoomable(boolean isZoomable) {
            super.setIsZoomable(isZoomable);
            return this;
        }

        @Override
        public Builder setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
            super.setSearchViewConfiguration(searchViewConfiguration);
            return this;
        }

        @Override
        public Builder setListConfiguration(ListConfiguration listConfiguration) {
            super.setListConfiguration(listConfiguration);
            return this;
        }

        @Override
        public ListLayoutManager build() {
            // The builder passes itself to the constructor. Subclass builders override this to
            // make their own manager type.
            return new ListLayoutManager(this);
        }
    }
}
