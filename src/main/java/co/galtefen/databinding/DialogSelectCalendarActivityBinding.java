/*
 * Declares the bindable adapter, layout manager and item decoration for the
 * dialog_select_calendar_activity layout, and exposes no view fields, so callers reach the views
 * only through the root. A subclass implements the three setters. Each getter returns the field
 * that subclass writes, or null before it is set. Every static factory ends in DataBindingUtil
 * with that layout id, and the overloads without a component pass DataBindingUtil's default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSelectCalendarActivityBinding extends ViewDataBinding {
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected RecyclerView.ItemDecoration mItemDecoration;

    /**
     * No view references are passed, so only the component, the root and the count of observed
     * fields reach the base class.
     */
    protected DialogSelectCalendarActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);
    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    @NonNull
    public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<DialogSelectCalendarActivityBinding>inflate(inflater, co.galtefen.R.layout.dialog_select_calendar_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectCalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and attachToRoot false, so the caller must add the root to a
        // container.
        return androidx.databinding.DataBindingUtil.<DialogSelectCalendarActivityBinding>inflate(inflater, co.galtefen.R.layout.dialog_select_calendar_activity, null, false, bindingComponent);
    }
    public static DialogSelectCalendarActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogSelectCalendarActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding to create for view; the cast assumes
        // view comes from this layout.
        return (DialogSelectCalendarActivityBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_select_calendar_activity);
    }
}
