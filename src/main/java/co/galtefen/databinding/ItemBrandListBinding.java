/*
 * Declares the view handles and bindable state for a brand list row, and the factories that
 * produce its binding. Seven views are kept as final fields set once by the constructor. Seven
 * bindable values, a BrandItem, an AlsmaActivity, two boolean flags and three listener types, sit
 * in protected fields that a concrete subclass writes through the abstract setters and the getters
 * read back. Every inflate and bind path goes through DataBindingUtil with
 * R.layout.item_brand_list and casts to this type.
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
import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemBrandListBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor from the views the subclass has
     * looked up.
     */
    @NonNull
    public final CheckableImageView checkbox;
    @NonNull
    public final AbsTextView description;
    @NonNull
    public final ImageView handsetImage;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AbsTextView location;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final AbsTextView title;
    // variables
    @Bindable
    protected AlsmaActivity mAction;
    @Bindable
    protected IActivityClickListener mActionClickListener;
    @Bindable
    protected BrandItem mBrandItem;
    @Bindable
    protected boolean mHasAction;
    @Bindable
    protected IClickableClickListener mItemClickListener;
    @Bindable
    protected IPickableClickListener mPickClickListener;
    @Bindable
    protected boolean mPickMode;

    /**
     * The subclass must pass views in this exact order. Swapping two of the same type, such as two
     * of the three ImageView or AbsTextView arguments, would still compile but bind the wrong
     * views.
     */
    protected ItemBrandListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CheckableImageView checkbox,
                                   AbsTextView description, ImageView handsetImage, ImageView image, AbsTextView location,
                                   ImageView locationIcon, AbsTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.description = description;
        this.handsetImage = handsetImage;
        this.image = image;
        this.location = location;
        this.locationIcon = locationIcon;
        this.title = title;
    }

    /**
     * Left abstract so the subclass decides how each change is recorded and redrawn; these setters
     * are the only writers of the fields the getters return.
     */
    public abstract void setBrandItem(@Nullable BrandItem BrandItem);

    public abstract void setItemClickListener(@Nullable IClickableClickListener ItemClickListener);

    public abstract void setActionClickListener(@Nullable IActivityClickListener ActionClickListener);

    public abstract void setAction(@Nullable AlsmaActivity Action);

    public abstract void setHasAction(boolean HasAction);

    public abstract void setPickMode(boolean PickMode);

    public abstract void setPickClickListener(@Nullable IPickableClickListener PickClickListener);

    @Nullable
    public BrandItem getBrandItem() {
        return mBrandItem;
    }

    @Nullable
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    @Nullable
    public AlsmaActivity getAction() {
        return mAction;
    }

    public boolean getHasAction() {
        return mHasAction;
    }

    public boolean getPickMode() {
        return mPickMode;
    }

    @Nullable
    public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }

    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBrandListBinding) DataBindingUtil.inflate(inflater, R.layout.item_brand_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return (ItemBrandListBinding) DataBindingUtil.inflate(inflater, R.layout.item_brand_list, null, false, bindingComponent);
    }

    public static ItemBrandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view; the cast expects that view to have been inflated from
     * item_brand_list.
     */
    public static ItemBrandListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBrandListBinding) bind(bindingComponent, view, R.layout.item_brand_list);
    }
}
