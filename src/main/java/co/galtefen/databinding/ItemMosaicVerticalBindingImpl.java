/*
 * Binds a vertical mosaic list item to its views. Setters store a value, set its bit in a dirty
 * mask, notify, and request a rebind; the observed inputs (the item, the calendar view model and
 * the included status-icon binding) also set bits through onFieldChange. executeBindings takes and
 * clears the mask under the lock, derives visibilities, texts, a guideline percentage and the
 * subline layouts for only the changed inputs, then runs the included status-icon binding. Taps on
 * the row container and on the action text go through two callback objects into
 * _internalCallbackOnClick, which picks the item or action listener by source id.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMosaicVerticalBindingImpl extends ItemMosaicVerticalBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots of the bindings array are filled by index: slot 1 (the ConstraintLayout)
        // holds an included layout whose binding lands in slot 10, and the view with id R.id.image
        // is placed in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"form_view_calendar_activity_button"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.image, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces the mask. Input
     * bits are 0x1 item, 0x2 calendar view model, 0x4 status icon, 0x8 menu listener, 0x10
     * subline2, 0x20 subline1, 0x40 action listener, 0x80 chat activity, 0x100 date flags, 0x200
     * item listener and 0x400 full rebind; the higher bits only record branch results inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMosaicVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 12-slot array that the private
        // constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMosaicVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: id 0 is the item, 1 the calendar view
        // model and 2 the included status-icon binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.StyleableCardView) bindings[0]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Clears the tags that were used to locate the bound views; setRootTag then tags the root
        // so DataBindingUtil.getBinding can find this binding from it.
        this.divider.setTag(null);
        this.guideline.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.menu.setTag(null);
        this.root.setTag(null);
        this.subline1View.setTag(null);
        this.subline2View.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback40 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit. Each input-keyed mask tested in executeBindings
                // includes it, so this one bit refreshes every view and also attaches the click
                // callbacks.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated as well, so a full refresh redraws the status icon
        // too.
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit; otherwise the answer comes from the
            // included status-icon binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids match the ids each setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller learns the variable is not in this layout, and a value of
        // the wrong type throws ClassCastException on the cast.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
        }
        else if (63 == variableId) {
            setMenuClickListener((android.view.View.OnClickListener) variable);
        }
        else if (87 == variableId) {
            setSubline2((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (133 == variableId) {
            setCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (88 == variableId) {
            setSubline1((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (12 == variableId) {
            setChatActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (222 == variableId) {
            setSublineDateFlags((java.lang.Integer) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
        // updateRegistration with local id 0 stops observing the previous item and observes the
        // new one, so its later changes arrive in onFieldChange as case 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
        // The menu listener is not observed; bit 0x8 drives both the menu's visibility and its
        // click listener.
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setSubline2(@Nullable co.galtefen.alsma.data.model.SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Local id 1 registers the view model so its change notifications reach
        // onChangeCalendarViewModel.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setSubline1(@Nullable co.galtefen.alsma.data.model.SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // Bit 0x40 is tested by no section of executeBindings, and neither is 0x200 for the item
        // listener. Both listeners are read only at tap time, so changing them updates no view.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setChatActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSublineDateFlags(@Nullable java.lang.Integer SublineDateFlags) {
        // Bit 0x100 is part of the 0x510 and 0x520 masks, so a change of date flags redraws both
        // sublines.
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the ids given to updateRegistration. Returning true marks the
        // binding for a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
            case 1 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
            case 2 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        // fieldId 0 is BR._all, meaning the whole object reported a change. Notifications for any
        // single property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested in no section of executeBindings, because the included
                    // binding is run through executeBindingsOn at the end of every pass anyway.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask inside the lock means a setter that runs during this
            // pass sets its bit for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so the whole pass works from one consistent set of values.
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        co.galtefen.alsma.data.model.SublineItem subline2 = mSubline2;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.data.model.SublineItem subline1 = mSubline1;
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        java.lang.Integer sublineDateFlags = mSublineDateFlags;
        int itemVerticalProportion = 0;
        boolean itemVerticalProportionNotNegative = false;
        float itemVerticalProportionPercent = 0.0f;
        float guidelinePercentage = 0.0f;
        java.lang.String itemBrief = null;
        java.lang.String titleValue = null;
        int menuVisibility = 0;
        int subline1MaxLines = 0;
        int subline2Visibility = 0;
        int subline1Visibility = 0;
        boolean chatActivityIsNotNull = false;
        java.lang.String chatActivitySymbolicName = null;
        java.lang.String chatActivityIconSn = null;
        int dividerVisibility = 0;
        boolean typeNameIsCalendar = false;
        boolean typeNameIsNotCalendar = false;
        boolean showActionText = false;
        boolean showStatusIcon = false;
        int mboundView9Visibility = 0;
        int statusIconVisibility = 0;

        // Runs when the item changed or on a full rebind. A null item leaves the proportion at 0
        // and the brief and title null, so the guideline goes to 0 and both texts are cleared.
        if ((dirtyFlags & 0x401L) != 0) {
            if (item != null) {
                // read item.verticalProportion
                itemVerticalProportion = item.getVerticalProportion();
                // read item.brief
                itemBrief = item.getBrief();
                // read item.title
                titleValue = item.getTitle();
            }

            // read item.verticalProportion >= 0
            itemVerticalProportionNotNegative = itemVerticalProportion >= 0;
            // The branch bit records the sign: 0x4000 for non-negative enables the percent
            // computation further down, and 0x2000 marks the negative case.
            if (itemVerticalProportionNotNegative) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // read menuClickListener != null
            boolean menuClickListenerIsNotNull = (menuClickListener) != (null);
            // The menu is shown only when a listener exists; a null listener gives GONE.
            if (menuClickListenerIsNotNull) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }

            // read menuClickListener != null ? View.VISIBLE : View.GONE
            menuVisibility = ((menuClickListenerIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // The outer mask also fires on date flags alone (0x100), but this inner test needs
            // 0x410, so line counts are recomputed only when subline2 changed or on a full rebind.
            if ((dirtyFlags & 0x410L) != 0) {
                // read subline2 != null
                boolean subline2IsNotNull = (subline2) != (null);
                if (subline2IsNotNull) {
                        dirtyFlags |= 0x1000L | 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L | 0x20000L;
                }

                // read subline2 != null ? 1 : 2
                subline1MaxLines = subline2IsNotNull ? 1 : 2;
                // read subline2 != null ? View.VISIBLE : View.GONE
                subline2Visibility = ((subline2IsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // Only a subline1 change or a full rebind recomputes visibility; date flags alone skip
            // it.
            if ((dirtyFlags & 0x420L) != 0) {
                // read subline1 != null
                boolean subline1IsNotNull = (subline1) != (null);
                if (subline1IsNotNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }

                // read subline1 != null ? View.VISIBLE : View.GONE
                subline1Visibility = ((subline1IsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // When an activity exists, the divider is shown and the activity's symbolic name and icon
        // are read; without one, both stay null and the divider is GONE.
        if ((dirtyFlags & 0x480L) != 0) {
            // read chatActivity != null
            chatActivityIsNotNull = (chatActivity) != (null);
            if (chatActivityIsNotNull) {
                    // The non-null branch sets 0x400000 and 0x4000000, which make up the mask
                    // tested just below. The type-name check therefore runs only when an activity
                    // exists.
                    dirtyFlags |= 0x400000L | 0x4000000L | 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x200000L | 0x2000000L | 0x8000000L;
            }

            if (chatActivity != null) {
                // read chatActivity.symbolicName
                chatActivitySymbolicName = chatActivity.getSymbolicName();
                // read chatActivity.iconSn
                chatActivityIconSn = chatActivity.getIconSn();
            }

            // read chatActivity != null ? View.VISIBLE : View.GONE
            dividerVisibility = ((chatActivityIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4400000L) != 0) {
            // read "calendar".equals(chatActivity.typeName)
            typeNameIsCalendar = "calendar".equals(chatActivity != null ? chatActivity.getTypeName() : null);
            if ((dirtyFlags & 0x400000L) != 0) {
                // read !"calendar".equals(chatActivity.typeName)
                typeNameIsNotCalendar = !typeNameIsCalendar;
            }
        }
        // For example, a proportion of 35 becomes 0.35f.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read item.verticalProportion / 100f
            itemVerticalProportionPercent = itemVerticalProportion / 100.0f;
        }
        // A negative proportion gives 0f, so -10 puts the guideline at 0.0; 35 gives 0.35f.
        if ((dirtyFlags & 0x401L) != 0) {
            // read item.verticalProportion >= 0 ? item.verticalProportion / 100f : 0f
            guidelinePercentage = itemVerticalProportionNotNegative ? itemVerticalProportionPercent : 0.0f;
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // With an activity, exactly one of the two shows: a "calendar" type shows the status
            // icon, and any other type shows the action text. With no activity, both are hidden.
            showActionText = chatActivityIsNotNull ? typeNameIsNotCalendar : false;
            showStatusIcon = chatActivityIsNotNull ? typeNameIsCalendar : false;
            if (showActionText) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            if (showStatusIcon) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }

            mboundView9Visibility = ((showActionText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            statusIconVisibility = ((showStatusIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applies the activity state: the divider, the action text's visibility and text, and its
        // icon. The icon size is read from a dimension resource, boxed as Float, and tinted with
        // colorSynergy.
        if ((dirtyFlags & 0x480L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView9, chatActivitySymbolicName);
            co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView9, chatActivityIconSn,
                    java.lang.Float.valueOf(this.mboundView9.getResources().getDimension(co.galtefen.R.dimen.item_structured_action_icon_size)),
                    getColorFromResource(this.mboundView9, co.galtefen.R.color.colorSynergy));
            this.statusIcon.getRoot().setVisibility(statusIconVisibility);
        }
        // Sets the guideline position, the brief text and the title from the values derived from
        // the item.
        if ((dirtyFlags & 0x401L) != 0) {
            co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, guidelinePercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleValue);
        }
        // The callback objects are created once in the constructor, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView1.setOnClickListener(mCallback39);
            this.mboundView9.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // The listener and the visibility both come from the same bit, so a null listener goes
            // with a GONE menu.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Passes the view model to the included binding; its own views are updated by
            // executeBindingsOn at the end of this pass.
            this.statusIcon.setViewModel(calendarViewModel);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The line count and subline2's visibility both follow from whether subline2 is null.
            this.subline1View.setMaxLines(subline1MaxLines);
            this.subline2View.setVisibility(subline2Visibility);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.subline1View.setVisibility(subline1Visibility);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // subline1 is redrawn when subline1 or the date flags change, using the subline icon
            // size and color resources.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline1View, subline1, sublineDateFlags,
                    this.subline1View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline1View, co.galtefen.R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // subline2 is redrawn with the same icon size and color when subline2 or the date
            // flags change.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline2View, subline2, sublineDateFlags,
                    this.subline2View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline2View, co.galtefen.R.color.item_subline_icon_color));
        }
        // Runs the included binding's pending work in this same pass, after its view model and
        // root visibility were set above.
        executeBindingsOn(statusIcon);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // chatActivity
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // actionClickListener != null
        boolean actionClickListener1 = false;
        // itemClickListener != null
        boolean itemClickListener1 = false;

        // sourceId 1 passes the item to the item listener, and 2 passes the item and the activity
        // to the action listener. A null listener or any other id does nothing.
        switch(sourceId) {
            case 1: {
                // itemClickListener != null
                itemClickListener1 = (itemClickListener) != (null);
                if (itemClickListener1) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // actionClickListener != null
                actionClickListener1 = (actionClickListener) != (null);
                if (actionClickListener1) {
                actionClickListener.onActionClick(item, chatActivity);
                }
                break;
            }
        }
    }
}
