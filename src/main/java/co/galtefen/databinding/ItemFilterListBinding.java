/*
 * Gives typed access to the item_filter_list layout: five view fields set once by the constructor,
 * plus a bindable view model slot whose setter a subclass implements. The static inflate methods
 * build the layout through DataBindingUtil, with or without a parent and with the default or a
 * given component. The bind methods wrap a view that was already inflated from that layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterListViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binding for one filter in the filters sheet: its title, the names selected so far, the list of
 * its items and the collapse toggle.
 */
public abstract class ItemFilterListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collapse;

    @NonNull
    public final FrameLayout collapseContainer;

    @NonNull
    public final LinearLayout filterItems;

    @NonNull
    public final AbsTextView filtersText;

    @NonNull
    public final AbsTextView title;

    /**
     * getViewModel returns this field as it is, so it reads null until a subclass stores a view
     * model here.
     */
    @Bindable
    protected FilterListViewModel mViewModel;

    /**
     * Receives the views found in the inflated layout. Each field is final, so the set of views is
     * fixed for the life of the binding. _localFieldCount tells the base class how many observed
     * fields it must track.
     */
    protected ItemFilterListBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView collapse, FrameLayout collapseContainer,
        LinearLayout filterItems, AbsTextView filtersText, AbsTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapse = collapse;
        this.collapseContainer = collapseContainer;
        this.filterItems = filterItems;
        this.filtersText = filtersText;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable FilterListViewModel viewModel);

    @Nullable
    public FilterListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true the row is added to root;
     * otherwise root only supplies the layout parameters.
     */
    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemFilterListBinding>inflate(inflater, R.layout.item_filter_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the root view itself.
     */
    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemFilterListBinding>inflate(inflater, R.layout.item_filter_list, null, false, component);
    }

    /**
     * Wraps an already inflated view without inflating again; the cast in the two-argument bind
     * expects a view from item_filter_list.
     */
    public static ItemFilterListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFilterListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemFilterListBinding)bind(component, view, R.layout.item_filter_list);
    }
}
