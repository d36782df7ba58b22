/*
 * Keeps one structured-list row in step with thirteen bindable variables. Each data setter stores
 * its value, ORs a dirty bit, notifies and requests a rebind; the listener setters only store.
 * executeBindings snapshots and clears the mask, derives text and visibility only for the dirty
 * groups, writes the views, and then runs the included status binding. The item is observed as
 * local field 0, and its whole-object or picked changes return through onFieldChange as bits. Five
 * click callbacks go through one dispatch method that reads the current values when a click
 * happens.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Binds one structured-list row: the title, up to two sublines (the first one as a rating bar
 * with its date when it is a rating subline), the brief, the pick checkbox (pick mode), the delete button (delete
 * mode), the action icon or the switch button for the bound action, and the calendar status
 * button when a calendar view model is set. The image is loaded by the view holder.
 * Dirty bits: 0x1 item, 0x2 pickMode, 0x4 deleteMode, 0x8 sublineDateFlags, 0x10 action,
 * 0x20 subline1, 0x40 subline2, 0x80 brief, 0x100 calendarViewModel, 0x200 item.picked (175),
 * 0x400 full refresh. The listeners are read at click time and need no bit.
 */
public class ItemStructuredListBindingImpl extends ItemStructuredListBinding implements OnClickListener.Listener {

    /**
     * Built once per class in the static block below and shared by every row instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots. Slot 10, the action container, includes the calendar status button in
        // slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(10,
            new String[] {"form_view_calendar_activity_button"},
            new int[] {12},
            new int[] {R.layout.form_view_calendar_activity_button});
        // The image has no expression; it is found by id and loaded by the view holder.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final AbsTextView mboundView5;
    /**
     * These views have no public field. Views 5 and 6 show the first and second sublines, 8 and 15
     * the rating bar and its date, 9 the brief, and 14 the delete button.
     */
    @NonNull
    private final AbsTextView mboundView6;
    @NonNull
    private final android.widget.RatingBar mboundView8;
    @NonNull
    private final AbsTextView mboundView9;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final AbsTextView mboundView15;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The five callbacks carry source ids: 1 the row, 2 the checkbox, 3 the action icon, 4 the
     * switch button, 5 the delete button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemStructuredListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the sixteen slots from binding tags, the included layout and the image
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemStructuredListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 the item, 1 the included status binding.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[11]
            , (CheckableImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (FormViewCalendarActivityButtonBinding) bindings[12]
            , (LinearLayout) bindings[4]
            , (AbsTextView) bindings[13]
            , (AbsTextView) bindings[3]
            );
        // Once each view is found, clearing the tag the layout left on it frees the tag for normal
        // use.
        this.actionContainer.setTag(null);
        this.actionView.setTag(null);
        this.checkbox.setTag(null);
        this.mboundView5 = (AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.RatingBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (AbsTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.ratingBarSubline.setTag(null);
        this.rootLayout.setTag(null);
        this.sublinesContainer.setTag(null);
        this.switchAccountBtn.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Marks everything dirty, so the first pass attaches the listeners and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full refresh bit, which every guard in executeBindings includes. It
                // also replaces the all-ones starting mask and invalidates the included status
                // binding so that one rebinds too.
                mDirtyFlags = 0x400L;
        }
        statusIcon.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while either this row or the included status binding still has bits to
     * apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps each generated variable id to its setter. Any id not listed returns false without
     * effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setPickMode((Boolean) variable);
        }
        else if (89 == variableId) {
            setDeleteMode((Boolean) variable);
        }
        else if (222 == variableId) {
            setSublineDateFlags((Integer) variable);
        }
        else if (132 == variableId) {
            setItem((StructuredListItem) variable);
        }
        else if (20 == variableId) {
            setDelClickListener((IDeleteViewClickListener) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((IClickableClickListener) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else if (126 == variableId) {
            setAction((AlsmaActivity) variable);
        }
        else if (160 == variableId) {
            setPickClickListener((IPickableClickListener) variable);
        }
        else if (88 == variableId) {
            setSubline1((SublineItem) variable);
        }
        else if (87 == variableId) {
            setSubline2((SublineItem) variable);
        }
        else if (209 == variableId) {
            setBrief((String) variable);
        }
        else if (133 == variableId) {
            setCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 feeds the checkbox visibility and, through mask 0x416, the action icon visibility.
     */
    @Override
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds the delete button visibility and, through mask 0x416, the action icon
     * visibility.
     */
    @Override
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only re-runs the two setSubline calls (masks 0x428 and 0x448). Visibilities and the
     * rating are left as they are.
     */
    @Override
    public void setSublineDateFlags(@Nullable Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable StructuredListItem Item) {
        // Moves observation from the old item to the new one before storing it, so later changes
        // to the bound item arrive as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Listener setters set no bit and request no rebind, because the callbacks read them only when
     * a click happens.
     */
    @Override
    public void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
    }
    @Override
    public void setItemClickListener(@Nullable IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }
    @Override
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
    }
    /**
     * Bit 0x10 re-derives the icon name and the action icon visibility.
     */
    @Override
    public void setAction(@Nullable AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setPickClickListener(@Nullable IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
    }
    /**
     * Bit 0x20 recomputes the first subline's text visibility, rating bar, rating and date.
     */
    @Override
    public void setSubline1(@Nullable SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    /**
     * Bit 0x40 rebinds the second subline's text and visibility.
     */
    @Override
    public void setSubline2(@Nullable SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x80 sets the brief text and its visibility.
     */
    @Override
    public void setBrief(@Nullable String Brief) {
        this.mBrief = Brief;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
    /**
     * Bit 0x100 hands the model to the included status binding and shows or hides that binding's
     * root.
     */
    @Override
    public void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the included status binding uses the same lifecycle owner as this
     * row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the item, is handled. Any other local field or property id returns false
     * and requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is a whole-item change; 175 (picked) refreshes only the checkbox.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                else if (fieldId == 175) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a setter called while binding sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from the same values.
        StructuredListItem item = mItem;
        boolean pickMode = mPickMode;
        boolean deleteMode = mDeleteMode;
        Integer sublineDateFlags = mSublineDateFlags;
        AlsmaActivity action = mAction;
        SublineItem subline1 = mSubline1;
        SublineItem subline2 = mSubline2;
        String brief = mBrief;
        CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        String itemTitle = null;
        boolean itemPicked = false;
        boolean subline1IsRatingBar = false;
        float subline1Rating = 0f;
        String subline1RatingDateString = null;
        int subline1Visibility = 0;
        int ratingBarSublineVisibility = 0;
        int subline2Visibility = 0;
        int briefVisibility = 0;
        int checkboxVisibility = 0;
        int deleteVisibility = 0;
        int actionViewVisibility = 0;
        int statusIconVisibility = 0;
        String actionIconSn = null;
        boolean actionIsNetworkSwitch = false;

        if ((dirtyFlags & 0x401L) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
        // Mask 0x601 is the item, picked or full refresh bit. When only picked changes, the mask
        // is 0x200, so this step and setChecked run while the title (0x401) and every other guard
        // are skipped.
        if ((dirtyFlags & 0x601L) != 0) {
                // A null item, or one that cannot be picked, leaves the checkbox unchecked.
                itemPicked = item instanceof IPickable && ((IPickable) item).isPicked();
        }
        if ((dirtyFlags & 0x402L) != 0) {
                checkboxVisibility = pickMode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x404L) != 0) {
                deleteVisibility = deleteMode ? View.VISIBLE : View.GONE;
        }
        // For a rating subline, subline1IsRatingBar is true, so the text subline is GONE and the
        // rating row is VISIBLE. A null subline1 hides both.
        if ((dirtyFlags & 0x420L) != 0) {
                subline1IsRatingBar = subline1 != null && subline1.isRatingBar();
                subline1Visibility = (subline1 != null && !subline1IsRatingBar) ? View.VISIBLE : View.GONE;
                ratingBarSublineVisibility = subline1IsRatingBar ? View.VISIBLE : View.GONE;
                if (subline1IsRatingBar) {
                    // The holder writes the formatted rating date before binding the subline.
                    subline1Rating = ViewDataBinding.safeUnbox(subline1.getRating());
                    subline1RatingDateString = subline1.getRatingDateString();
                }
        }
        if ((dirtyFlags & 0x440L) != 0) {
                subline2Visibility = subline2 != null ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x480L) != 0) {
                // A null or empty brief gives GONE.
                briefVisibility = TextUtils.isEmpty(brief) ? View.GONE : View.VISIBLE;
        }
        // Mask 0x416 covers action, deleteMode, pickMode and full refresh, because the icon
        // visibility depends on all three. For example, with an action set and pickMode true,
        // actionViewVisibility is GONE.
        if ((dirtyFlags & 0x416L) != 0) {
                if (action != null) {
                    actionIconSn = action.getIconSn();
                    actionIsNetworkSwitch = "network_switch".equals(action.getTypeName());
                }
                // The icon shows for an action outside pick and delete mode; a network switch
                // action shows the switch button instead.
                actionViewVisibility = (action != null && !actionIsNetworkSwitch && !pickMode && !deleteMode) ? View.VISIBLE : View.GONE;
        }
        // The status button is VISIBLE only while a calendar view model is set.
        if ((dirtyFlags & 0x500L) != 0) {
                statusIconVisibility = calendarViewModel != null ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full refresh, because the callbacks are final. The rating bar is also
            // made display-only here, a single time.
            this.rootLayout.setOnClickListener(mCallback1);
            this.checkbox.setOnClickListener(mCallback2);
            this.actionView.setOnClickListener(mCallback3);
            this.switchAccountBtn.setOnClickListener(mCallback4);
            this.mboundView14.setOnClickListener(mCallback5);
            this.mboundView8.setIsIndicator(true);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // The box is left unchecked when the item is null or is not IPickable.
        if ((dirtyFlags & 0x601L) != 0) {
            this.checkbox.setChecked(itemPicked);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.mboundView14.setVisibility(deleteVisibility);
        }
        // Mask 0x428 re-runs the first subline on its own change, on a date flags change or on a
        // full refresh. The icon size is the dimension resource in pixels and the color comes from
        // a color resource.
        if ((dirtyFlags & 0x428L) != 0) {
            BindingAdapters.setSubline(this.mboundView5, subline1, sublineDateFlags, mboundView5.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(mboundView5, R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView5.setVisibility(subline1Visibility);
            this.ratingBarSubline.setVisibility(ratingBarSublineVisibility);
            // When subline1 is not a rating subline, the rating and date are still written, as 0f
            // and null.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView8, subline1Rating);
            TextViewBindingAdapter.setText(this.mboundView15, subline1RatingDateString);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            BindingAdapters.setSubline(this.mboundView6, subline2, sublineDateFlags, mboundView6.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(mboundView6, R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.mboundView6.setVisibility(subline2Visibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, brief);
            this.mboundView9.setVisibility(briefVisibility);
        }
        // A null action passes a null icon name, and the visibility computed above hides the icon.
        if ((dirtyFlags & 0x416L) != 0) {
            BindingAdapters.setSublineIcon(this.actionView, actionIconSn);
            this.actionView.setVisibility(actionViewVisibility);
        }
        // Binds the included view model and toggles the included root, not a view of this layout.
        if ((dirtyFlags & 0x500L) != 0) {
            this.statusIcon.setViewModel(calendarViewModel);
            this.statusIcon.getRoot().setVisibility(statusIconVisibility);
        }
        // Runs the included binding's pending work in this same pass, whatever bits were set here.
        executeBindingsOn(statusIcon);
    }

    /**
     * Reads the item, action and listeners at click time. Each case does nothing when its listener
     * is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        StructuredListItem item = mItem;
        switch(sourceId) {
            case 1: {
                IClickableClickListener itemClickListener = mItemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                IPickableClickListener pickClickListener = mPickClickListener;
                // A checkbox click needs an IPickable item; a null or non-pickable item is
                // ignored.
                if (pickClickListener != null && item instanceof IPickable) {
                    pickClickListener.onPickableViewClick((IPickable) item);
                }
                break;
            }
            case 3:
            case 4: {
                // The action listener gets the row item and the bound action; the holder opens
                // the overflow popup for "more_button" itself.
                IActivityClickListener actionClickListener = mActionClickListener;
                AlsmaActivity action = mAction;
                // The action icon and the switch button share this path. A null item is ignored,
                // while a null action is passed through.
                if (actionClickListener != null && item != null) {
                    actionClickListener.onActionClick(item, action);
                }
                break;
            }
            case 5: {
                IDeleteViewClickListener delClickListener = mDelClickListener;
                if (delClickListener != null) {
                    delClickListener.onDeleteClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
