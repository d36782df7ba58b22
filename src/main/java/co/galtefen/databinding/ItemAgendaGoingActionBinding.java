/*
 * Abstract binding for the going-action layout: it holds the item, action and click listener as
 * bindable fields with getters and leaves their setters to a subclass. Every static inflate and
 * bind helper resolves to a DataBindingUtil call for this one layout, uses the default binding
 * component when none is passed, and casts the result to this type.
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
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;

public abstract class ItemAgendaGoingActionBinding extends ViewDataBinding {
    @Bindable
    protected IItemAgendaItem mItem;
    @Bindable
    protected AlsmaActivity mAction;
    @Bindable
    protected IActivityClickListener mActionClickListener;

    /**
     * localFieldCount sets how many observed slots the subclass may register.
     */
    protected ItemAgendaGoingActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    /**
     * The setters are abstract. The event details binding calls setItem, setAction and
     * setActionClickListener on its included instance during its own executeBindings.
     */
    abstract public void setItem(@Nullable IItemAgendaItem item);
    abstract public void setAction(@Nullable AlsmaActivity action);
    abstract public void setActionClickListener(@Nullable IActivityClickListener actionClickListener);

    @Nullable
    public IItemAgendaItem getItem() { return this.mItem; }

    @Nullable
    public AlsmaActivity getAction() { return this.mAction; }

    @Nullable
    public IActivityClickListener getActionClickListener() { return this.mActionClickListener; }

    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters, and the new view is
        // returned unattached.
        return (ItemAgendaGoingActionBinding)DataBindingUtil.inflate(inflater, R.layout.item_agenda_going_action, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing a null parent inflates the view detached and without parent layout parameters.
        return (ItemAgendaGoingActionBinding)DataBindingUtil.<ItemAgendaGoingActionBinding>inflate(inflater, R.layout.item_agenda_going_action, null, false, component);
    }
    public static ItemAgendaGoingActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaGoingActionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must already be inflated from this layout, since it is bound against that
        // layout id.
        return (ItemAgendaGoingActionBinding)bind(component, view, R.layout.item_agenda_going_action);
    }
}
