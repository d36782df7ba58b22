/*
 * Declares the binding type for the item_filters_list_item layout, whose root is a single CheckBox
 * exposed as a public field. It keeps one bindable view model. The concrete class supplies
 * setViewModel so that it can flag the change and request a rebind. The static inflate and bind
 * overloads all use this layout and fall back to the default binding component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersListItemViewModel;

abstract public class ItemFiltersListItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected FiltersListItemViewModel mViewModel;
    /**
     * The layout's root view, passed in by the subclass constructor, which takes it from binding
     * slot 0.
     */
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;

    protected ItemFiltersListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here and never replaced, so the field refers to the same CheckBox for the
        // life of the binding.
        this.checkBox = checkBox;
    }
    /**
     * Implementations must request a rebind; assigning mViewModel directly leaves the CheckBox
     * showing old values.
     */
    public abstract void setViewModel(@Nullable FiltersListItemViewModel ViewModel);
    @Nullable
    public FiltersListItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFiltersListItemBinding)DataBindingUtil.<ItemFiltersListItemBinding>inflate(inflater, R.layout.item_filters_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFiltersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the returned root is not yet in any hierarchy.
        return (ItemFiltersListItemBinding)DataBindingUtil.<ItemFiltersListItemBinding>inflate(inflater, R.layout.item_filters_list_item, null, false, bindingComponent);
    }
    public static ItemFiltersListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFiltersListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in is expected to be the root of item_filters_list_item.
        return (ItemFiltersListItemBinding)bind(bindingComponent, view, R.layout.item_filters_list_item);
    }
}
