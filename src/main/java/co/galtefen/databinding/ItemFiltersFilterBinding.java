/*
 * Declares the binding type for the item_filters_filter layout. It holds the filter parameter a
 * row displays and the listener that handles its deletion. Static inflate and bind overloads all
 * resolve to that one layout resource. Setters are abstract so the concrete class can mark itself
 * dirty and request a rebind whenever either value changes, while the getters only return the
 * stored fields.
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
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder;

abstract public class ItemFiltersFilterBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected FilterItemViewHolder.DeleteFilterClickListener mDelClickListener;
    /**
     * The parameter whose name the row shows and which is passed to the delete listener on click;
     * null is accepted.
     */
    @Bindable
    protected IFilterParameter mItem;

    protected ItemFiltersFilterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value and request a rebind; writing the protected field directly
     * would skip the refresh.
     */
    public abstract void setDelClickListener(@Nullable FilterItemViewHolder.DeleteFilterClickListener DelClickListener);
    @Nullable
    public FilterItemViewHolder.DeleteFilterClickListener getDelClickListener() {
        return mDelClickListener;
    }
    public abstract void setItem(@Nullable IFilterParameter Item);
    @Nullable
    public IFilterParameter getItem() {
        return mItem;
    }
    @NonNull
    public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default one, so a custom
        // component applies only when passed explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFiltersFilterBinding)DataBindingUtil.<ItemFiltersFilterBinding>inflate(inflater, R.layout.item_filters_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFiltersFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ItemFiltersFilterBinding)DataBindingUtil.<ItemFiltersFilterBinding>inflate(inflater, R.layout.item_filters_filter, null, false, bindingComponent);
    }
    public static ItemFiltersFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFiltersFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view, which is expected to be the root of item_filters_filter.
        return (ItemFiltersFilterBinding)bind(bindingComponent, view, R.layout.item_filters_filter);
    }
}
