/*
 * Declares the abstract binding for the form_view_list_item layout. It exposes an icon image view
 * and the text1 text view, and holds three bindable variables: a click listener, an icon drawable
 * and an ILocaleLabeledFormDataItem. The concrete subclass implements the abstract setters to
 * record changes and rebind. The static factories inflate the layout or attach to an existing view
 * through DataBindingUtil, with the default component when none is given.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Callers get instances only from inflate or bind; the two public views are fixed once the layout
 * has been mapped.
 */
public abstract class FormViewListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AbsTextView text1;

    /**
     * Holds the listener that the subclass invokes with the current item when the row is clicked.
     */
    @Bindable
    protected ListFormView.ItemsAdapter.OnItemClickListener mClickListener;
    @Bindable
    protected Drawable mIcon;
    /**
     * Holds the row's data item, which supplies the value, label and no-label flag shown in the
     * row.
     */
    @Bindable
    protected ILocaleLabeledFormDataItem mItem;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
     */
    protected FormViewListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon, AbsTextView text1) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text1 = text1;
    }
    /**
     * A new listener takes effect through the subclass's click callback, which reads this field
     * when the row is clicked.
     */
    public abstract void setClickListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener);

    @Nullable
    public co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * The subclass implementation also registers the item for property-change observation.
     */
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item);

    @Nullable
    public co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem getItem() {
        return mItem;
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the row to root, while false only uses root
     * for layout parameters.
     */
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormViewListItemBinding>inflate(inflater, R.layout.form_view_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates a row with no parent, so no parent layout parameters are applied.
        return DataBindingUtil.<FormViewListItemBinding>inflate(inflater, R.layout.form_view_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps a row already inflated from form_view_list_item, for example one created by a view
     * holder elsewhere.
     */
    public static FormViewListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewListItemBinding)bind(bindingComponent, view, R.layout.form_view_list_item);
    }
}
