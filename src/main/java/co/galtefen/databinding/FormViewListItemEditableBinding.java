/*
 * Declares the abstract binding for the form_view_list_item_editable layout. It exposes two
 * EditTexts, label and text1, and a minus image view, and it holds the bound item and a
 * remove-click listener. The setters are abstract, so the concrete subclass records changes and
 * rebinds, while the getters return the stored fields. The static factories inflate the layout or
 * attach to an existing view through DataBindingUtil, falling back to the default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Callers get instances only from inflate or bind; the three public views are fixed once the
 * layout has been mapped.
 */
public abstract class FormViewListItemEditableBinding extends ViewDataBinding {

    @NonNull
    public final EditText label;

    @NonNull
    public final ImageView minus;

    @NonNull
    public final EditText text1;

    /**
     * Holds the data item whose label and value the editable row works on.
     */
    @Bindable
    protected ILocaleLabeledFormDataItem mItem;
    /**
     * Holds the listener tied to removing this row, typed by EditableListItemViewHolder.
     */
    @Bindable
    protected ListFormView.EditableListItemViewHolder.RemoveClickListener mRemoveListener;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
     * ViewDataBinding.
     */
    protected FormViewListItemEditableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText label, ImageView minus, EditText text1) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.minus = minus;
        this.text1 = text1;
    }
    /**
     * The item reaches the EditTexts only after the subclass's binding pass runs.
     */
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item);

    @Nullable
    public co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem getItem() {
        return mItem;
    }

    /**
     * The subclass decides how this listener is wired to the row's views.
     */
    public abstract void setRemoveListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener);

    @Nullable
    public co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener getRemoveListener() {
        return mRemoveListener;
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the row to root, while false only uses root
     * for layout parameters.
     */
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormViewListItemEditableBinding>inflate(inflater, R.layout.form_view_list_item_editable, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates a detached row with no parent, so no parent layout parameters are applied.
        return DataBindingUtil.<FormViewListItemEditableBinding>inflate(inflater, R.layout.form_view_list_item_editable, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from form_view_list_item_editable instead of inflating a new
     * one.
     */
    public static FormViewListItemEditableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library pick the binding class that matches this layout.
     */
    public static FormViewListItemEditableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewListItemEditableBinding)bind(bindingComponent, view, R.layout.form_view_list_item_editable);
    }
}
