/*
 * Declares the typed handle for the item_ad_structured_table layout: a header container, an
 * included list-layout binding, and bindable adapter and list configuration values with getters
 * and abstract setters. The static inflate and bind overloads all resolve through DataBindingUtil
 * with that layout id, filling a missing component with the default one.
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

public abstract class ItemAdStructuredTableBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.StyleableLinearLayout headerContainer;
    @NonNull
    public final LayoutListLayoutManagerBinding listLayout;
    /**
     * Not read here; the concrete binding's executeBindings forwards it to listLayout.
     */
    @Bindable
    protected co.galtefen.alsma.presentation.fragment.list.ListConfiguration mListConfig;

    protected ItemAdStructuredTableBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     co.galtefen.alsma.presentation.view.StyleableLinearLayout headerContainer,
                                            LayoutListLayoutManagerBinding listLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.listLayout = listLayout;
        // Links listLayout to this binding as its container; the concrete binding drives
        // listLayout's passes through executeBindingsOn.
        setContainedBinding(this.listLayout);
    }

    public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

    public abstract void setListConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfig);

    @Nullable
    public co.galtefen.alsma.presentation.fragment.list.ListConfiguration getListConfig() {
        return mListConfig;
    }

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Declared after its getter; field position within the class has no effect in Java.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

    @NonNull
    public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAdStructuredTableBinding) DataBindingUtil.<ItemAdStructuredTableBinding>inflate(inflater, co.galtefen.R.layout.item_ad_structured_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdStructuredTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attaching, so no parent layout params are
        // applied.
        return (ItemAdStructuredTableBinding) DataBindingUtil.<ItemAdStructuredTableBinding>inflate(inflater, co.galtefen.R.layout.item_ad_structured_table, null, false, bindingComponent);
    }

    public static ItemAdStructuredTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdStructuredTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from
        // item_ad_structured_table.
        return (ItemAdStructuredTableBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_ad_structured_table);
    }
}
