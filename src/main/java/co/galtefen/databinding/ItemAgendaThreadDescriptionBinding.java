/*
 * Provides the abstract binding for the item_agenda_thread_description layout. It exposes its
 * views and two included bindings as final fields and holds five bindable inputs whose setters a
 * subclass must implement. The static inflate and bind overloads all end in DataBindingUtil with
 * this layout's resource id, and they use the default component when none is given. Each getter
 * returns the last value a setter stored, or null before any set.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemAgendaThreadDescriptionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout activityContainer;
    @NonNull
    public final AbsTextView info;
    @NonNull
    public final AbsTextView moreInfo;
    /**
     * These are included child bindings, not plain views; their values are set by this binding's
     * own rebind pass.
     */
    @NonNull
    public final ItemAgendaGoingActionBinding schedulabeImage;
    @NonNull
    public final FormViewCalendarActivityButtonBinding statusIcon;
    /**
     * Subclass setters are expected to assign these protected fields, because the getters below
     * read them directly.
     */
    @Bindable
    protected IItemAgendaItem mItem;
    @Bindable
    protected IClickableClickListener mClickListener;
    @Bindable
    protected AlsmaActivity mActivity;
    @Bindable
    protected IActivityClickListener mActionClickListener;
    @Bindable
    protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

    protected ItemAgendaThreadDescriptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout activityContainer
        , AbsTextView info
        , AbsTextView moreInfo
        , ItemAgendaGoingActionBinding schedulabeImage
        , FormViewCalendarActivityButtonBinding statusIcon
    ) {
        // localFieldCount comes from the subclass and sizes the table of observed fields the
        // subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.activityContainer = activityContainer;
        this.info = info;
        this.moreInfo = moreInfo;
        this.schedulabeImage = schedulabeImage;
        // setContainedBinding links the child to this binding, so it follows this binding's
        // lifecycle owner and rebinds.
        setContainedBinding(this.schedulabeImage);
        this.statusIcon = statusIcon;
        setContainedBinding(this.statusIcon);
    }
    public abstract void setItem(@Nullable IItemAgendaItem item);
    @Nullable
    public IItemAgendaItem getItem() {
        return mItem;
    }
    public abstract void setClickListener(@Nullable IClickableClickListener clickListener);
    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setActivity(@Nullable AlsmaActivity activity);
    @Nullable
    public AlsmaActivity getActivity() {
        return mActivity;
    }
    public abstract void setActionClickListener(@Nullable IActivityClickListener actionClickListener);
    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public abstract void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);
    @Nullable
    public co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default has been set, which the four-argument
        // overload accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because this layout id maps to a subclass of this type.
        return (ItemAgendaThreadDescriptionBinding)DataBindingUtil.inflate(inflater, R.layout.item_agenda_thread_description, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, the root view is inflated detached, so the caller must add
        // it to a parent later.
        return (ItemAgendaThreadDescriptionBinding)DataBindingUtil.inflate(inflater, R.layout.item_agenda_thread_description, null, false, bindingComponent);
    }
    public static ItemAgendaThreadDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaThreadDescriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This binds a view that was already inflated from this layout, rather than inflating a
        // new one.
        return (ItemAgendaThreadDescriptionBinding)bind(bindingComponent, view, R.layout.item_agenda_thread_description);
    }
}
