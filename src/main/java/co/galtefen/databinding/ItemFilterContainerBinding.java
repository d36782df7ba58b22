/*
 * Abstract binding for the item_filter_container layout. It holds the list view that chips are
 * added to and the click listener used by the row's click targets. Its static factories inflate or
 * bind that layout. Overloads without a component use the default component, and overloads without
 * a parent inflate an unattached view.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.IFilterContainerClickListener;

/**
 * Binding for the row of applied filters: the list the holder fills with filter chips, and the
 * listener that opens the filters sheet or clears all filters.
 */
public abstract class ItemFilterContainerBinding extends ViewDataBinding {
    /**
     * Set once by the constructor. This binding draws no children into it.
     */
    @NonNull
    public final LinearLayout list;

    /**
     * Read by the subclass when a click happens. getContainerClickListener returns it unchanged,
     * null included.
     */
    @Bindable
    protected IFilterContainerClickListener mContainerClickListener;

    protected ItemFilterContainerBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, LinearLayout list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    /**
     * The subclass decides whether a new listener needs a rebind.
     */
    public abstract void setContainerClickListener(@Nullable IFilterContainerClickListener containerClickListener);

    @Nullable
    public IFilterContainerClickListener getContainerClickListener() {
        return mContainerClickListener;
    }

    @NonNull
    public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates item_filter_container into root, attaching only if attachToRoot is true.
        return DataBindingUtil.<ItemFilterContainerBinding>inflate(inflater, R.layout.item_filter_container, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the caller adds the returned root view to a parent.
        return DataBindingUtil.<ItemFilterContainerBinding>inflate(inflater, R.layout.item_filter_container, null, false, component);
    }

    public static ItemFilterContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFilterContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that was already inflated from item_filter_container, and casts the result
        // to this binding type.
        return (ItemFilterContainerBinding)bind(component, view, R.layout.item_filter_container);
    }
}
