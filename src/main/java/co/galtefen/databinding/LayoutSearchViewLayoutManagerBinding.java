/*
 * Declares the nine views of layout_search_view_layout_manager and its four bindable values, and
 * provides the inflate and bind factories for that layout. The view fields are public final
 * references handed in once by the subclass constructor after mapping, so holders of the binding
 * can reach each view. The bindable fields hold the values the layout's expressions read; their
 * setters are abstract so the concrete binding can mark the value dirty and request a rebind,
 * while the getters return the stored field as it is.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for the search bar of a list: the search field, its buttons and the row of predefined
 * filters, with four bindable values.
 */
public abstract class LayoutSearchViewLayoutManagerBinding extends ViewDataBinding {
    /**
     * Public final views are set once in the constructor and never replaced.
     */
    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final AbsTextView cancel;

    @NonNull
    public final ImageView cancelSearchButton;

    @NonNull
    public final ImageView contentViewType;

    /**
     * A CheckableImageView, so the filter button carries a checked state in addition to its image.
     */
    @NonNull
    public final CheckableImageView filter;

    @NonNull
    public final LinearLayout predefinedFiltersContainer;

    /**
     * HorizontalScrollView, which by the platform's rule accepts only one direct child.
     */
    @NonNull
    public final HorizontalScrollView predefinedFiltersScrollingContainer;

    @NonNull
    public final ImageView searchBtn;

    /**
     * The text field of the search bar, an AbsEditText.
     */
    @NonNull
    public final AbsEditText searchTextArea;

    /**
     * Primitive booleans start false and cannot be null, unlike mSearchConfiguration.
     */
    @Bindable
    protected boolean mHasPredefined;

    @Bindable
    protected boolean mIsQrIcon;

    @Bindable
    protected boolean mIsCancelIconVisible;

    /**
     * Null until setSearchConfiguration is called; the getter returns it unchanged.
     */
    @Bindable
    protected SearchViewConfiguration mSearchConfiguration;

    protected LayoutSearchViewLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView addBtn, AbsTextView cancel, ImageView cancelSearchButton,
        ImageView contentViewType, CheckableImageView filter, LinearLayout predefinedFiltersContainer,
        HorizontalScrollView predefinedFiltersScrollingContainer, ImageView searchBtn,
        AbsEditText searchTextArea) {
        // _localFieldCount is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        // The views arrive already cast by the subclass from its mapped array, in the order of the
        // parameters.
        this.addBtn = addBtn;
        this.cancel = cancel;
        this.cancelSearchButton = cancelSearchButton;
        this.contentViewType = contentViewType;
        this.filter = filter;
        this.predefinedFiltersContainer = predefinedFiltersContainer;
        this.predefinedFiltersScrollingContainer = predefinedFiltersScrollingContainer;
        this.searchBtn = searchBtn;
        this.searchTextArea = searchTextArea;
    }

    /**
     * Implemented by the concrete binding, which also marks the value dirty; writing
     * mHasPredefined directly would skip the rebind.
     */
    public abstract void setHasPredefined(boolean hasPredefined);

    public boolean getHasPredefined() {
        return mHasPredefined;
    }

    /**
     * Same pattern for mIsQrIcon: the setter records the change, the getter only reads.
     */
    public abstract void setIsQrIcon(boolean isQrIcon);

    public boolean getIsQrIcon() {
        return mIsQrIcon;
    }

    /**
     * Same pattern for mIsCancelIconVisible.
     */
    public abstract void setIsCancelIconVisible(boolean isCancelIconVisible);

    public boolean getIsCancelIconVisible() {
        return mIsCancelIconVisible;
    }

    /**
     * Accepts null; the concrete binding decides how the layout reads a missing configuration.
     */
    public abstract void setSearchConfiguration(@Nullable SearchViewConfiguration searchConfiguration);

    @Nullable
    public SearchViewConfiguration getSearchConfiguration() {
        return mSearchConfiguration;
    }

    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root may be null only when attachToRoot is false.
        return DataBindingUtil.<LayoutSearchViewLayoutManagerBinding>inflate(inflater, R.layout.layout_search_view_layout_manager, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflated without a parent and not attached; the caller places the root view.
        return DataBindingUtil.<LayoutSearchViewLayoutManagerBinding>inflate(inflater, R.layout.layout_search_view_layout_manager, null, false, component);
    }

    public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Binds an existing view by this layout id; the cast holds for views inflated from
        // layout_search_view_layout_manager.
        return (LayoutSearchViewLayoutManagerBinding)bind(component, view, R.layout.layout_search_view_layout_manager);
    }
}
