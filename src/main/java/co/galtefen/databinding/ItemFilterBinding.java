/*
 * Abstract binding for the item_filter layout. It holds the remove icon and the bindable title
 * that subclasses store and draw. Its static factories inflate or bind that layout. The overloads
 * without a component use the default component, and the overloads without a parent inflate an
 * unattached view.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Binding for one filter chip: the parameter name and the remove button.
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view the subclass maps.
     */
    @NonNull
    public final ImageView remove;

    /**
     * Written only by the subclass setter. getTitle returns whatever was stored last, null
     * included.
     */
    @Bindable
    protected String mTitle;

    protected ItemFilterBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView remove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remove = remove;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemFilterBinding>inflate(inflater, R.layout.item_filter, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the caller adds the returned root view to a parent.
        return DataBindingUtil.<ItemFilterBinding>inflate(inflater, R.layout.item_filter, null, false, component);
    }

    public static ItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that was already inflated from item_filter, and casts the result to this
        // binding type.
        return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
    }
}
