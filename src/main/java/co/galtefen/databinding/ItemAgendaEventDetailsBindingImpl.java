/*
 * Binds an agenda event row: eight mapped views, two of them included layouts with their own
 * bindings, are filled from ten settable variables. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. onFieldChange also sets bits when the
 * observed item, the calendar view model or the included bindings report a change. executeBindings
 * takes and clears the bits, recomputes only the derived values whose mask is hit, writes them to
 * the views, then runs both included bindings. Bit 0x1000, set by invalidateAll, is in every mask,
 * so it forces a full rebind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAgendaEventDetailsBindingImpl extends ItemAgendaEventDetailsBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 8 matches the slot count given to mapBindings. The two layouts are
        // included under the view in slot 0 and take slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[] {6, 7},
            new int[] {co.galtefen.R.layout.item_agenda_going_action,
                co.galtefen.R.layout.form_view_calendar_activity_button});
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    /**
     * mapBindings walks root and fills an Object[8]. The private constructor then casts each slot
     * to its typed field, so the slot order must match those casts.
     */
    public ItemAgendaEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAgendaEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, and onFieldChange handles ids 0 to 3. Slot 0 is the
        // RelativeLayout that holds the includes in slots 6 and 7.
        super(bindingComponent, root, 4
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.nex3z.flowlayout.FlowLayout) bindings[5]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[6]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Tags on the mapped views are cleared once mapping is done, and setRootTag then links
        // root to this binding.
        this.description.setTag(null);
        this.image.setTag(null);
        this.itemAgendaSpeakersContainer.setTag(null);
        this.ratings.setTag(null);
        this.rightLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the single full-rebind bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bits are assigned rather than ORed: 0x1000 alone appears in every mask tested by
        // executeBindings, so other pending bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated as well, so their views are rebuilt in the same
        // pass as this row.
        oldGoingButton.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any own bit is set or either include has pending work. The lock
        // keeps this read consistent with setters on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (oldGoingButton.hasPendingBindings()) {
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
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (171 == variableId) {
            setRating((float) variable);
        }
        else if (221 == variableId) {
            setHideSpeakers((boolean) variable);
        }
        else if (27 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (133 == variableId) {
            setCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (199 == variableId) {
            setHasImage((boolean) variable);
        }
        else if (187 == variableId) {
            setHideRatings((boolean) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (121 == variableId) {
            setHideBrief((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Moves observation to the new item under local field 0, so the item's later change
        // notices arrive in onFieldChange case 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * The remaining plain setters follow one pattern: store, set their own bit from the flag
     * mapping, notify, request a rebind. They register no observer, so changes made inside a
     * passed object are not seen until the setter is called again.
     */
    public void setRating(float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    public void setHideSpeakers(boolean HideSpeakers) {
        this.mHideSpeakers = HideSpeakers;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Observed under local field 1. Its bit 0x2 feeds only statusIcon.setViewModel in
        // executeBindings.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    public void setHasImage(boolean HasImage) {
        this.mHasImage = HasImage;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setHideBrief(boolean HideBrief) {
        this.mHideBrief = HideBrief;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to both includes so their bindings follow the same lifecycle as this
        // row.
        oldGoingButton.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was registered; any id outside 0 to 3 returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
            case 1 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
            case 2 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
            case 3 :
                return onChangeOldGoingButton((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Only fieldId 0 marks the whole item dirty. Any other field id is reported as not handled
        // and does not lead to a rebind.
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
                    // Bits 0x4 and 0x8 are tested by no mask in executeBindings. They only leave
                    // bindings pending, and the pass that follows still calls executeBindingsOn
                    // for both includes.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldGoingButton(co.galtefen.databinding.ItemAgendaGoingActionBinding OldGoingButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter that runs during this pass
            // then marks a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied to a local once, and every later step reads only these snapshots.
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        float rating = mRating;
        boolean hideSpeakers = mHideSpeakers;
        java.lang.String itemSlogan = null;
        boolean itemBriefEmpty = false;
        java.lang.String itemName = null;
        int hideSpeakersViewGONEViewVISIBLE = 0;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        boolean hasImage = mHasImage;
        boolean hideRatings = mHideRatings;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        boolean itemBriefEmptyItemSloganEmpty = false;
        java.lang.String itemBrief = null;
        boolean hideBrief = mHideBrief;
        java.lang.String itemSloganEmptyItemBriefItemSlogan = null;
        int hasImageViewVISIBLEViewGONE = 0;
        boolean itemSloganEmpty = false;
        int hideRatingsViewGONEViewVISIBLE = 0;
        int hideBrief1 = 0;

        // 0x1801 covers item, hideBrief and full rebind. Example: a null item gives a null brief,
        // isEmpty returns true, and bit 0x1000000 is set so the slogan block below runs.
        if ((dirtyFlags & 0x1801L) != 0) {



                // read item != null
                boolean itemNotNull = item != null;


                // read (item != null) ? item.getBrief() : null
                itemBrief = ((itemNotNull) ? (item.getBrief()) : (null));


                // read TextUtils.isEmpty((item != null) ? item.getBrief() : null)
                itemBriefEmpty = android.text.TextUtils.isEmpty(itemBrief);
            // The two branch bits (0x1000000 if the brief is empty, 0x800000 if not) record which
            // side was taken. The slogan read below, done when the brief is empty, needs that record.
            if((dirtyFlags & 0x1801L) != 0) {
                if(itemBriefEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // Example: hideSpeakers true yields View.GONE for the speakers container, and false yields
        // View.VISIBLE.
        if ((dirtyFlags & 0x1020L) != 0) {
            if((dirtyFlags & 0x1020L) != 0) {
                if(hideSpeakers) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read hideSpeakers ? View.GONE : View.VISIBLE
                hideSpeakersViewGONEViewVISIBLE = ((hideSpeakers) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // hasImage maps the other way round: true yields View.VISIBLE for the image, false yields
        // View.GONE.
        if ((dirtyFlags & 0x1080L) != 0) {
            if((dirtyFlags & 0x1080L) != 0) {
                if(hasImage) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read hasImage ? View.VISIBLE : View.GONE
                hasImageViewVISIBLEViewGONE = ((hasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // hideRatings true yields View.GONE for the rating bar, false yields View.VISIBLE.
        if ((dirtyFlags & 0x1100L) != 0) {
            if((dirtyFlags & 0x1100L) != 0) {
                if(hideRatings) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read hideRatings ? View.GONE : View.VISIBLE
                hideRatingsViewGONEViewVISIBLE = ((hideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs when the item changed or on a full rebind. With a null item the slogan and name
        // stay null, so the slogan counts as empty and the title is set to null.
        if ((dirtyFlags & 0x1001L) != 0) {

                if (item != null) {
                    // read item.getSlogan()
                    itemSlogan = item.getSlogan();
                    // read item.getName()
                    itemName = item.getName();
                }


                // read TextUtils.isEmpty(item.getSlogan())
                itemSloganEmpty = android.text.TextUtils.isEmpty(itemSlogan);
            if((dirtyFlags & 0x1001L) != 0) {
                if(itemSloganEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // the slogan is also needed when the brief is empty
        if ((dirtyFlags & 0x1000000L) != 0) {

                // This block is reached through the brief-empty bit even when only hideBrief
                // changed. The combined empty test at the next step then needs the slogan state.
                if (item != null) {
                    // read item.getSlogan()
                    itemSlogan = item.getSlogan();
                }


                // read TextUtils.isEmpty(item.getSlogan())
                itemSloganEmpty = android.text.TextUtils.isEmpty(itemSlogan);
            if((dirtyFlags & 0x1001L) != 0) {
                if(itemSloganEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        if ((dirtyFlags & 0x1801L) != 0) {

                // read ItemBriefEmpty ? ItemSloganEmpty : false
                itemBriefEmptyItemSloganEmpty = ((itemBriefEmpty) ? ((itemSloganEmpty)) : (false));
            if((dirtyFlags & 0x1801L) != 0) {
                if(itemBriefEmptyItemSloganEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {


            // read ItemSloganEmpty ? ItemBrief : ItemSlogan
            itemSloganEmptyItemBriefItemSlogan = ((itemSloganEmpty) ? (itemBrief) : (itemSlogan));
        }

        if ((dirtyFlags & 0x1801L) != 0) {

                // read (ItemBriefEmpty ? ItemSloganEmpty : false) ? true : hideBrief
                hideBrief = ((itemBriefEmptyItemSloganEmpty) ? (true) : (hideBrief));
            if((dirtyFlags & 0x1801L) != 0) {
                if(hideBrief) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read hideBrief ? View.GONE : View.VISIBLE
                hideBrief1 = ((hideBrief) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // One item change feeds three targets: the description text, the included going
            // button's item and the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemSloganEmptyItemBriefItemSlogan);
            this.oldGoingButton.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The description's visibility follows the combined hide value and so also reacts to
            // hideBrief alone.
            this.description.setVisibility(hideBrief1);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.image.setVisibility(hasImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            this.itemAgendaSpeakersContainer.setVisibility(hideSpeakersViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

            // The activity and the action click listener are passed to the included going button
            // rather than used here.
            this.oldGoingButton.setAction(activity);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            this.oldGoingButton.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

            // The rating is pushed only when rating changed or on a full rebind, and hiding the
            // bar leaves its value untouched.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, rating);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.ratings.setVisibility(hideRatingsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // This runs only on a full rebind: the row click listener and the fixed text size and
            // height of the included calendar button, which no setter here changes later.
            this.rightLayout.setOnClickListener(mCallback44);
            this.statusIcon.setTextSize(12.0f);
            this.statusIcon.setHeight(21);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            // The calendar view model reaches the included button whenever it is replaced or
            // reports a whole-object change.
            this.statusIcon.setViewModel(calendarViewModel);
        }
        // The includes run after their inputs were set above, so they bind this pass's values in
        // the same frame of work.
        executeBindingsOn(oldGoingButton);
        executeBindingsOn(statusIcon);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;



        // mItem and mItemClickListener are read at click time, not at bind time. With no listener
        // the click is ignored.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // A null item is passed on to the listener as is.
            itemClickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): calendarViewModel
        flag 2 (0x4L): statusIcon
        flag 3 (0x8L): oldGoingButton
        flag 4 (0x10L): rating
        flag 5 (0x20L): hideSpeakers
        flag 6 (0x40L): activity
        flag 7 (0x80L): hasImage
        flag 8 (0x100L): hideRatings
        flag 9 (0x200L): actionClickListener
        flag 10 (0x400L): itemClickListener
        flag 11 (0x800L): hideBrief
        flag 12 (0x1000L): null
        flag 13 (0x2000L): ItemBriefEmpty ? ItemSloganEmpty : false
        flag 14 (0x4000L): ItemBriefEmpty ? ItemSloganEmpty : false
        flag 15 (0x8000L): hideBrief ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): hideBrief ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): hideRatings ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): hideRatings ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): hasImage ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): hasImage ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): ItemSloganEmpty ? ItemBrief : ItemSlogan
        flag 22 (0x400000L): ItemSloganEmpty ? ItemBrief : ItemSlogan
        flag 23 (0x800000L): TextUtils.isEmpty((item != null) ? item.getBrief() : null)
        flag 24 (0x1000000L): TextUtils.isEmpty((item != null) ? item.getBrief() : null)
        flag 25 (0x2000000L): hideSpeakers ? View.GONE : View.VISIBLE
        flag 26 (0x4000000L): hideSpeakers ? View.GONE : View.VISIBLE
    flag mapping end*/
}
