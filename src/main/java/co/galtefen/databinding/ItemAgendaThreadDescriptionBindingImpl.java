/*
 * Tracks pending work in a bit mask. Each setter ORs its own bit and requests a rebind.
 * executeBindings snapshots and clears the mask, pushes only the values whose bits are set, and
 * always ends by running the two included bindings. Of the variables, only the item is observed,
 * so the other variables reach the views only through their setters. Row clicks come back through
 * the callback with source id 1 into _internalCallbackOnClick, which reads the current listener
 * and item when the click happens.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Binds the description row of an agenda thread: the brief (info) and the description
 * (moreInfo), each hidden when empty, a row click to onItemClick, and the activity area that holds
 * the going-action button (fed the item, the activity and the action listener) and the calendar
 * status button (fed its view model). Dirty bits: 0x1 item, 0x2 clickListener, 0x4 activity,
 * 0x8 actionClickListener, 0x10 calendarViewModel, 0x20 full refresh.
 */
public class ItemAgendaThreadDescriptionBindingImpl extends ItemAgendaThreadDescriptionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 info, 2 moreInfo, 3 the activity container, which includes the
        // going-action button in slot 4 and the calendar status button in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The two includes live in the container at slot 3. Names, slots and layouts are matched
        // by position across the three arrays, so they must stay in the same order.
        sIncludes.setIncludes(3,
            new String[] {"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[] {4, 5},
            new int[] {R.layout.item_agenda_going_action, R.layout.form_view_calendar_activity_button});
        // No views are looked up by id alone; every view used comes from a binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAgendaThreadDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array that the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAgendaThreadDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 the item, 1 the included going-action binding, 2 the
        // included status binding.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[3]
            , (AbsTextView) bindings[1]
            , (AbsTextView) bindings[2]
            , (ItemAgendaGoingActionBinding) bindings[4]
            , (FormViewCalendarActivityButtonBinding) bindings[5]
            );
        // Clears the layout binding tags now that the views are mapped.
        this.activityContainer.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreInfo.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is made once and attached only on a full refresh.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask tested in executeBindings, so a full refresh updates
                // every view. Both includes are also invalidated so that they rebind fully.
                mDirtyFlags = 0x20L;
        }
        schedulabeImage.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either include has work left, not just its own mask.
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id goes to its setter. An unknown id returns false and changes nothing.
        if (132 == variableId) {
            setItem((IItemAgendaItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (27 == variableId) {
            setActivity((AlsmaActivity) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else if (133 == variableId) {
            setCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable IItemAgendaItem Item) {
        // Only the item is registered for change notifications; the other setters just store the
        // value.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        // The click callback reads this field when a click happens, so a new listener applies
        // without touching the views.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes follow the same lifecycle owner as the row.
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-item change (field 0) rebinds the texts. The included bindings rebind
        // themselves.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass uses one consistent set of values.
        IItemAgendaItem item = mItem;
        AlsmaActivity activity = mActivity;
        IActivityClickListener actionClickListener = mActionClickListener;
        CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        String itemBrief = null;
        String itemDescription = null;
        int infoVisibility = 0;
        int moreInfoVisibility = 0;

        // Runs when the item was set or changed (0x1) or on a full refresh. For example, a brief
        // of "" and a description of "x" hide info and show moreInfo. A null item leaves both
        // texts null, so both are hidden.
        if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    itemBrief = item.getBrief();
                    itemDescription = item.getDescription();
                }
                infoVisibility = TextUtils.isEmpty(itemBrief) ? View.GONE : View.VISIBLE;
                moreInfoVisibility = TextUtils.isEmpty(itemDescription) ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.info, itemBrief);
            this.info.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.moreInfo, itemDescription);
            this.moreInfo.setVisibility(moreInfoVisibility);
            // The going-action include gets the same item in the same batch as the texts.
            this.schedulabeImage.setItem(item);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener never changes, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0x24, 0x28 and 0x30 pair each include input's own bit with the full-refresh bit, so
        // changing one input touches only that input.
        if ((dirtyFlags & 0x24L) != 0) {
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.statusIcon.setViewModel(calendarViewModel);
        }
        // Runs the includes' pending bindings now, so the values set above show in this same pass
        // rather than later.
        executeBindingsOn(schedulabeImage);
        executeBindingsOn(statusIcon);
    }

    /**
     * The source id is not checked because only one callback exists. A null item is passed on as
     * is, and nothing happens while no listener is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        IClickableClickListener clickListener = mClickListener;
        IItemAgendaItem item = mItem;
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
