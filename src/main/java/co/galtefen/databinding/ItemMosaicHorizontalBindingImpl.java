/*
 * Keeps the mosaic row's views in step with its bound variables through a bitmask of dirty flags.
 * Each setter stores its value, sets one bit and requests a rebind; executeBindings later reads
 * and clears the mask and refreshes only the views whose masks intersect it. Bit 0x400 marks a
 * full refresh, and every view mask includes it. The item and the calendar view model are
 * observed, so whole-object change events mark them dirty as well. Row and action-label clicks go
 * through two numbered callbacks that read the current listeners when the click happens.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMosaicHorizontalBindingImpl extends ItemMosaicHorizontalBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all; slot 1, the inner ConstraintLayout, hosts the included
        // calendar button layout, whose binding is placed in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"form_view_calendar_activity_button"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is located by its id and placed in slot 11; no binding in this class
        // writes to it, and it is the only view whose tag the constructor leaves alone.
        sViewsWithIds.put(co.galtefen.R.id.image, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The action label: it is shown only for a non-calendar chat activity, carries the activity's
     * symbolic name and icon, and receives the action click callback.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Id 1 is attached to the inner ConstraintLayout and forwards row clicks to the item listener;
     * id 2 is attached to the action label and forwards to the action listener; both ids are
     * dispatched in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ItemMosaicHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot; the
        // private constructor then casts each slot to its declared type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMosaicHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observable slots for the item (0), the calendar view model (1) and the status
        // icon binding (2), the same indexes onFieldChange switches on.
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.StyleableCardView) bindings[0]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so no view is left carrying a
        // lookup tag after binding.
        this.brief.setTag(null);
        this.divider.setTag(null);
        this.guideline.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.menu.setTag(null);
        this.root.setTag(null);
        this.subline1View.setTag(null);
        this.subline2View.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // listeners
        mCallback43 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback42 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so every view is filled from its variables even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending bits are replaced by the single
                // full-refresh bit, which by itself selects every view update below because each
                // mask in executeBindings contains 0x400; this also replaces the all-ones starting
                // value of the field.
                mDirtyFlags = 0x400L;
        }
        // Invalidates the nested binding too, so a full refresh also redraws the calendar button.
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
        // Pending changes in the nested binding count as pending for this row as well.
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id is the same one its setter passes to notifyPropertyChanged; an unknown
        // id returns false instead of throwing, while a value of the wrong type fails at the cast
        // with ClassCastException.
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

    public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
        // Moves observation in slot 0 from the previous item to the new one, so later whole-object
        // change events from it arrive in onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives both the menu's listener and its visibility, so passing null hides the menu.
     */
    public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls in three masks (0x410 twice, 0x510), refreshing subline2's visibility,
     * subline1's line limit and subline2's text.
     */
    public void setSubline2(@Nullable co.galtefen.alsma.data.model.SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Moves observation in slot 1 to the new view model, so whole-object changes in it mark
        // bit 0x2 and re-pass it to the nested binding.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    public void setSubline1(@Nullable co.galtefen.alsma.data.model.SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    /**
     * Neither this bit 0x40 nor the item listener's 0x200 appears in any mask in executeBindings;
     * the click callbacks read both listener fields when a click happens, so no view needs
     * rewiring when they change.
     */
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setChatActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in both subline masks, 0x520 and 0x510, so changing the date flags re-renders
     * both sublines even when neither subline changed.
     */
    public void setSublineDateFlags(@Nullable java.lang.Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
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
        // Forwards the same owner to the nested binding, so any lifecycle-aware observation inside
        // it follows this row's lifecycle.
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration indexes and the field count given to the
        // superclass; a true result tells the base class the change needs a rebind.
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
        // Only a whole-object notification marks the item dirty; a change reported for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the mask under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every field into a local so all expressions in this pass see one consistent set
        // of values, even if a setter runs meanwhile.
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        co.galtefen.alsma.data.model.SublineItem subline2 = mSubline2;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.data.model.SublineItem subline1 = mSubline1;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        java.lang.Integer sublineDateFlags = mSublineDateFlags;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;

        java.lang.String itemBrief = null;
        int itemHorizontalProportion = 0;
        java.lang.String itemTitle = null;
        boolean modifiedProportion = false;
        boolean menuClickListenerNotNull = false;
        int menuClickListenerAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean subline2NotNull = false;
        int subline2NotNullInt1Int2 = 0;
        int subline2AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean subline1NotNull = false;
        int subline1AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        float guidelineVerticalPercentage = 0;
        boolean chatActivityNotNull = false;
        boolean chatActivityTypeNameIsCalendar = false;
        boolean chatActivityTypeNameIsNotCalendar = false;
        java.lang.String chatActivitySymbolicName = null;
        java.lang.String chatActivityIconSn = null;
        int chatActivityNotNullAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int mboundView9AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int statusIconRootAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // With a null item, title and brief stay null and the proportion stays 0, which still
        // counts as non-negative below.
        if ((dirtyFlags & 0x401L) != 0) {
            if (item != null) {
                // read item.brief
                itemBrief = item.getBrief();
                // read item.title
                itemTitle = item.getTitle();
                // read item.horizontalProportion
                itemHorizontalProportion = item.getHorizontalProportion();
            }


            // read item.horizontalProportion >= 0
            modifiedProportion = (itemHorizontalProportion) >= (0);
            // Records which branch of the proportion conditional applies, 0x1000 for non-negative
            // and 0x800 otherwise; only 0x1000 is read later, to compute the percentage.
            if((dirtyFlags & 0x401L) != 0) {
                if(modifiedProportion) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x408L) != 0) {

                // read menuClickListener != null
                menuClickListenerNotNull = (menuClickListener) != (null);
            if((dirtyFlags & 0x408L) != 0) {
                if(menuClickListenerNotNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read menuClickListener != null ? View.VISIBLE : View.GONE
                menuClickListenerAndroidViewViewVISIBLEAndroidViewViewGONE = ((menuClickListenerNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x410L) != 0) {

                // read subline2 != null
                subline2NotNull = (subline2) != (null);
            if((dirtyFlags & 0x410L) != 0) {
                if(subline2NotNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // read subline2 != null ? 1 : 2
                subline2NotNullInt1Int2 = ((subline2NotNull) ? (1) : (2));
                // read subline2 != null ? View.VISIBLE : View.GONE
                subline2AndroidViewViewVISIBLEAndroidViewViewGONE = ((subline2NotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x420L) != 0) {

                // read subline1 != null
                subline1NotNull = (subline1) != (null);
            if((dirtyFlags & 0x420L) != 0) {
                if(subline1NotNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read subline1 != null ? View.VISIBLE : View.GONE
                subline1AndroidViewViewVISIBLEAndroidViewViewGONE = ((subline1NotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x480L) != 0) {

                // read chatActivity != null
                chatActivityNotNull = (chatActivity) != (null);
            // Records that chatActivity is non-null or null; 0x400000 and 0x4000000 later gate the
            // type-name comparison, whose result is needed only for a non-null activity.
            if((dirtyFlags & 0x480L) != 0) {
                if(chatActivityNotNull) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }


                if (chatActivity != null) {
                    // read chatActivity.getSymbolicName()
                    chatActivitySymbolicName = chatActivity.getSymbolicName();
                    // read chatActivity.getIconSn()
                    chatActivityIconSn = chatActivity.getIconSn();
                }
                // read chatActivity != null ? View.VISIBLE : View.GONE
                chatActivityNotNullAndroidViewViewVISIBLEAndroidViewViewGONE = ((chatActivityNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Calls equals on the literal, and the ternary guards the activity, so a null activity or
        // a null type name yields false instead of throwing.
        if ((dirtyFlags & 0x4400000L) != 0) {

                // read "calendar".equals(chatActivity.getTypeName())
                chatActivityTypeNameIsCalendar = ("calendar").equals(((chatActivity) != (null)) ? (chatActivity.getTypeName()) : (null));
            // The negation is taken only on the non-null branch; for a null activity it keeps its
            // false default.
            if ((dirtyFlags & 0x400000L) != 0) {

                    // read !"calendar".equals(chatActivity.getTypeName())
                    chatActivityTypeNameIsNotCalendar = !chatActivityTypeNameIsCalendar;
            }
        }
        // Example: horizontalProportion 40 gives 40 / 100f = 0.4f for the guideline.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read item.horizontalProportion / 100f
                guidelineVerticalPercentage = ((itemHorizontalProportion) / (100f));
        }
        // Negative proportions fall back to 0f, so -5 yields 0f rather than -0.05f; a null item
        // yields 0 / 100f = 0f as well.
        if ((dirtyFlags & 0x401L) != 0) {

                // read modifiedProportion ? item.horizontalProportion / 100f : 0f
                guidelineVerticalPercentage = ((modifiedProportion) ? (guidelineVerticalPercentage) : (0f));
        }
        if ((dirtyFlags & 0x480L) != 0) {

                // the action and the status icon are only shown for a chat activity
                chatActivityTypeNameIsNotCalendar = ((chatActivityNotNull) ? (chatActivityTypeNameIsNotCalendar) : (false));
                chatActivityTypeNameIsCalendar = ((chatActivityNotNull) ? (chatActivityTypeNameIsCalendar) : (false));
            // Records the branches taken, and the visibilities below follow them: a non-null
            // activity whose type name is calendar shows the status icon and hides the action
            // label, any other type name, null included, does the reverse, and a null activity
            // hides both.
            if((dirtyFlags & 0x480L) != 0) {
                if(chatActivityTypeNameIsNotCalendar) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(chatActivityTypeNameIsCalendar) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read chatActivity != null && !"calendar".equals(chatActivity.getTypeName()) ? View.VISIBLE : View.GONE
                mboundView9AndroidViewViewVISIBLEAndroidViewViewGONE = ((chatActivityTypeNameIsNotCalendar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read chatActivity != null && "calendar".equals(chatActivity.getTypeName()) ? View.VISIBLE : View.GONE
                statusIconRootAndroidViewViewVISIBLEAndroidViewViewGONE = ((chatActivityTypeNameIsCalendar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {

            // Runs on an item change or a full refresh; the guideline receives the clamped
            // percentage from above, and title and brief may be set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brief, itemBrief);
            co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, guidelineVerticalPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // The divider is shown whenever there is a chat activity, whatever its type.
            this.divider.setVisibility(chatActivityNotNullAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.mboundView9.setVisibility(mboundView9AndroidViewViewVISIBLEAndroidViewViewGONE);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView9, chatActivitySymbolicName);
            // Icon size and tint are read from resources on every bind; text and icon are applied
            // even when the label has just been hidden.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView9, chatActivityIconSn, mboundView9.getResources().getDimension(co.galtefen.R.dimen.item_structured_action_icon_size), getColorFromResource(mboundView9, co.galtefen.R.color.colorSynergy));
            this.statusIcon.getRoot().setVisibility(statusIconRootAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Attached only on a full refresh: the callback objects never change, and they read
            // the listeners at click time.
            this.mboundView1.setOnClickListener(mCallback42);
            this.mboundView9.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            // Listener and visibility change together, so a null listener leaves a hidden menu
            // with no handler.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuClickListenerAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            // Hands the view model to the nested binding, which updates its own views when
            // executeBindingsOn runs at the end of this pass.
            this.statusIcon.setViewModel(calendarViewModel);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // subline1 may use two lines when there is no subline2
            this.subline1View.setMaxLines(subline2NotNullInt1Int2);
            this.subline2View.setVisibility(subline2AndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.subline1View.setVisibility(subline1AndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // Renders subline1 with the shared date flags and a fixed icon size and tint; it is
            // called even when subline1 is null, in which case the view has been set GONE by the
            // 0x420 block.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline1View, subline1, sublineDateFlags, subline1View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size), getColorFromResource(subline1View, co.galtefen.R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x510L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline2View, subline2, sublineDateFlags, subline2View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size), getColorFromResource(subline2View, co.galtefen.R.color.item_subline_icon_color));
        }
        // Flushes the nested binding last, after this pass has set its view model and root
        // visibility.
        executeBindingsOn(statusIcon);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // actionClickListener != null
        boolean actionClickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // chatActivity
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;



        // Reads the fields at click time, so a listener set after binding takes effect without a
        // rebind; with a null listener the click does nothing.
        switch(sourceId) {
            case 1: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                // itemClickListener != null
                if (itemClickListenerJavaLangObjectNull) {


                    // Passes the current item as is, which is null if none has been set.
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // actionClickListener != null
                actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
                // actionClickListener != null
                if (actionClickListenerJavaLangObjectNull) {


                    // Passes both the row's item and its chat activity, either of which may be
                    // null.
                    actionClickListener.onActionClick(item, chatActivity);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): calendarViewModel
        flag 2 (0x4L): statusIcon
        flag 3 (0x8L): menuClickListener
        flag 4 (0x10L): subline2
        flag 5 (0x20L): subline1
        flag 6 (0x40L): actionClickListener
        flag 7 (0x80L): chatActivity
        flag 8 (0x100L): sublineDateFlags
        flag 9 (0x200L): itemClickListener
        flag 10 (0x400L): null
        flag 11 (0x800L): item.horizontalProportion < 0
        flag 12 (0x1000L): item.horizontalProportion >= 0
        flag 13 (0x2000L): subline2 == null
        flag 14 (0x4000L): subline2 != null
        flag 15 (0x8000L): action hidden
        flag 16 (0x10000L): action shown
        flag 17 (0x20000L): subline2 == null
        flag 18 (0x40000L): subline2 != null
        flag 19 (0x80000L): status icon hidden
        flag 20 (0x100000L): status icon shown
        flag 21 (0x200000L): chatActivity == null
        flag 22 (0x400000L): chatActivity != null
        flag 23 (0x800000L): menuClickListener == null
        flag 24 (0x1000000L): menuClickListener != null
        flag 25 (0x2000000L): chatActivity == null
        flag 26 (0x4000000L): chatActivity != null
        flag 27 (0x8000000L): chatActivity == null
        flag 28 (0x10000000L): chatActivity != null
        flag 29 (0x20000000L): subline1 == null
        flag 30 (0x40000000L): subline1 != null
    flag mapping end*/
}
