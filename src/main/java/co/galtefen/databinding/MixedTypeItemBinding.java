/*
 * Declares the four views and three bindable values of the mixed_type_item layout: the clickable
 * item, its text and the click listener. Callers read the values through the getters and change
 * them through abstract setters, which the concrete binding implements to schedule a rebind.
 * Static factories inflate the layout or bind an existing view tree to it.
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
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class MixedTypeItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected IClickable mClickable;
    /**
     * Written into the itemText view on the pass after it changes.
     */
    @Bindable
    protected String mItemText;
    /**
     * When null, a card click does nothing.
     */
    @Bindable
    protected IClickableClickListener mClickListener;

    /**
     * All four view fields are final and assigned once by the constructor. The card is slot 0, the
     * root of the item.
     */
    @NonNull
    public final co.galtefen.alsma.presentation.view.StyleableCardView card;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.ImageView itemImage;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView itemText;
    // Getters and setters

    @Nullable
    public IClickable getClickable() {
        return this.mClickable;
    }

    /**
     * MixedTypeItemBindingImpl stores the value, sets its dirty bit and schedules a rebind.
     */
    public abstract void setClickable(@Nullable IClickable clickable);

    @Nullable
    public String getItemText() {
        return this.mItemText;
    }

    public abstract void setItemText(@Nullable String itemText);

    @Nullable
    public IClickableClickListener getClickListener() {
        return this.mClickListener;
    }

    public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

    /**
     * localFieldCount goes straight to the base class. The views must come in this parameter
     * order, which matches how the subclass casts its bindings array.
     */
    protected MixedTypeItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            co.galtefen.alsma.presentation.view.StyleableCardView card,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            android.widget.ImageView itemImage,
            co.galtefen.alsma.presentation.view.text.AbsTextView itemText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.constraintLayout = constraintLayout;
        this.itemImage = itemImage;
        this.itemText = itemText;
    }

    @NonNull
    public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class registered for
        // mixed_type_item.
        return (MixedTypeItemBinding) DataBindingUtil.inflate(inflater, R.layout.mixed_type_item, root, attachToRoot, component);
    }

    @NonNull
    public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a root view that is not attached anywhere.
        return inflate(inflater, null, false, component);
    }

    public static MixedTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MixedTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated tree, which must come from mixed_type_item for the cast to
        // hold.
        return (MixedTypeItemBinding) bind(component, view, R.layout.mixed_type_item);
    }

}
