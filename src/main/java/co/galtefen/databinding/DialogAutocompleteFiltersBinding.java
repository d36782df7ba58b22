/*
 * Gives typed access to a dialog layout that holds a FrameLayout container and a RecyclerView
 * list, plus three bindable list settings: adapter, layout manager and item decoration. Callers
 * get an instance through the static inflate or bind factories, and each of them ends in
 * DataBindingUtil with the dialog_autocomplete_filters layout. The setters are left to a subclass,
 * and the getters only read back the protected fields that subclass writes.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogAutocompleteFiltersBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView list;
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected RecyclerView.ItemDecoration mDecoration;

    /**
     * _localFieldCount tells the base class how many observable fields it must track; this
     * constructor only keeps the two view references the subclass found in the root.
     */
    protected DialogAutocompleteFiltersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , RecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
    /**
     * Returns what the last setAdapter call stored, or null before any call; it does not read the
     * adapter back from list.
     */
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);
    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public abstract void setDecoration(@Nullable RecyclerView.ItemDecoration decoration);
    @Nullable
    public RecyclerView.ItemDecoration getDecoration() {
        return mDecoration;
    }

    @NonNull
    public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's application-wide default binding component, which may be null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<DialogAutocompleteFiltersBinding>inflate(inflater, co.galtefen.R.layout.dialog_autocomplete_filters, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAutocompleteFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a container itself.
        return androidx.databinding.DataBindingUtil.<DialogAutocompleteFiltersBinding>inflate(inflater, co.galtefen.R.layout.dialog_autocomplete_filters, null, false, bindingComponent);
    }
    public static DialogAutocompleteFiltersBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogAutocompleteFiltersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding to build for view; the cast assumes
        // view was inflated from dialog_autocomplete_filters.
        return (DialogAutocompleteFiltersBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_autocomplete_filters);
    }
}
