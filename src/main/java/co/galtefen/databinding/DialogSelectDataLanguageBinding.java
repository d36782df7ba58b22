/*
 * Declares the bindable state of the dialog_select_data_language layout: an adapter, a layout
 * manager and an item decoration for a RecyclerView. These are protected fields that a concrete
 * subclass writes through the abstract setters and that the getters read back. The static inflate
 * overloads create that layout, and the bind overloads attach to a view already inflated from it.
 * Each overload ends in a DataBindingUtil or ViewDataBinding call with the layout resource and
 * casts the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSelectDataLanguageBinding extends ViewDataBinding {
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected RecyclerView.ItemDecoration mItemDecoration;

    protected DialogSelectDataLanguageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * A concrete subclass implements these; setVariable on the binding also routes through them.
     */
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
    public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager);
    public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }


    @NonNull
    public static DialogSelectDataLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectDataLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogSelectDataLanguageBinding)DataBindingUtil.<DialogSelectDataLanguageBinding>inflate(inflater, co.galtefen.R.layout.dialog_select_data_language, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSelectDataLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectDataLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the layout root gets no layout params
        // from a parent.
        return (DialogSelectDataLanguageBinding)DataBindingUtil.<DialogSelectDataLanguageBinding>inflate(inflater, co.galtefen.R.layout.dialog_select_data_language, null, false, bindingComponent);
    }
    public static DialogSelectDataLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSelectDataLanguageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an existing view; the cast assumes that view was inflated from
        // dialog_select_data_language.
        return (DialogSelectDataLanguageBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_select_data_language);
    }
}
