/*
 * Declares the bindable state of the dialog_toolbar_overflow layout: a RecyclerView adapter,
 * layout manager and item decoration. These are stored in protected fields, set through abstract
 * methods a concrete binding supplies, and read through plain getters. Static inflate overloads
 * build the layout from a LayoutInflater, and bind overloads wrap a view already inflated from it.
 * The overloads without a component use DataBindingUtil's default one.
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

public abstract class DialogToolbarOverflowBinding extends ViewDataBinding {
    /**
     * Null until the matching setter runs, so the getters return null before any value is bound.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected RecyclerView.ItemDecoration mItemDecoration;

    protected DialogToolbarOverflowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Each implementation is expected to store the value and request a rebind, as the Impl class
     * here does.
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
    public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the application has registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogToolbarOverflowBinding)DataBindingUtil.<DialogToolbarOverflowBinding>inflate(inflater, co.galtefen.R.layout.dialog_toolbar_overflow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // a view hierarchy itself.
        return (DialogToolbarOverflowBinding)DataBindingUtil.<DialogToolbarOverflowBinding>inflate(inflater, co.galtefen.R.layout.dialog_toolbar_overflow, null, false, bindingComponent);
    }
    public static DialogToolbarOverflowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogToolbarOverflowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view came from dialog_toolbar_overflow.
        return (DialogToolbarOverflowBinding)bind(bindingComponent, view, co.galtefen.R.layout.dialog_toolbar_overflow);
    }
}
