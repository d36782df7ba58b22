/*
 * Provides the abstract binding for the item_agenda_thread_tab layout. It exposes no view fields
 * and stores only four bindable inputs: the item, a checked flag, a checked background and a click
 * listener. A subclass implements the setters, and the getters read back the protected fields. The
 * static inflate and bind overloads resolve through DataBindingUtil with this layout's id and use
 * the default component when none is passed.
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

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder;

public abstract class ItemAgendaThreadTabBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected IItemAgendaItem mItem;
    /**
     * This is a primitive, so it reads false until setChecked is called, unlike the other inputs,
     * which start as null.
     */
    @Bindable
    protected boolean mChecked;
    @Bindable
    protected android.graphics.drawable.Drawable mCheckedBg;
    @Bindable
    protected AgendaThreadsTabsViewHolder.ItemClickListener mClickListener;

    protected ItemAgendaThreadTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        // The constructor receives no view references, so any views a subclass binds must be
        // tracked by that subclass.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(@Nullable IItemAgendaItem item);
    @Nullable
    public IItemAgendaItem getItem() {
        return mItem;
    }
    public abstract void setChecked(boolean checked);
    /**
     * It returns the stored flag as it is; there is no link to the checked background, which is
     * stored separately.
     */
    public boolean getChecked() {
        return mChecked;
    }
    public abstract void setCheckedBg(@Nullable android.graphics.drawable.Drawable checkedBg);
    @Nullable
    public android.graphics.drawable.Drawable getCheckedBg() {
        return mCheckedBg;
    }
    public abstract void setClickListener(@Nullable AgendaThreadsTabsViewHolder.ItemClickListener clickListener);
    @Nullable
    public AgendaThreadsTabsViewHolder.ItemClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing attachToRoot true adds the inflated view to root, while passing false only uses
        // root for layout parameters.
        return (ItemAgendaThreadTabBinding)DataBindingUtil.inflate(inflater, R.layout.item_agenda_thread_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the caller is responsible for attaching it.
        return (ItemAgendaThreadTabBinding)DataBindingUtil.inflate(inflater, R.layout.item_agenda_thread_tab, null, false, bindingComponent);
    }
    public static ItemAgendaThreadTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaThreadTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This reuses a view already inflated from item_agenda_thread_tab and returns its binding
        // cast to this type.
        return (ItemAgendaThreadTabBinding)bind(bindingComponent, view, R.layout.item_agenda_thread_tab);
    }
}
