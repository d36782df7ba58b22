/*
 * Binds one child row of a multilevel agenda list. It copies an agenda item, an optional activity,
 * an optional image drawable and a time-range string into eight mapped views, and it routes two
 * click targets to listeners supplied by the caller. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. Only the item is observed, so its property changes arrive
 * through onFieldChange and set bits too. executeBindings then takes and clears those bits under
 * the lock and updates only the views whose mask shares a bit with them.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

/**
 * Implementing the callback listener interface lets both OnClickListener instances built in the
 * constructor report back into _internalCallbackOnClick, each with its own source id.
 */
public class ItemMultilevelAgendaChildBindingImpl extends ItemMultilevelAgendaChildBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback24;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100, the
     * full-pass bit. Bits used below: 0x1 item, 0x2 activity, 0x4 item image, 0x8 action listener,
     * 0x10 time range, 0x20 item listener, and 0x40 and 0x80 for item field ids 125 and 184.
     */
    private long mDirtyFlags = -1L;

    public ItemMultilevelAgendaChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves eight views into array slots 0 to 7, with no included layouts and
        // no id-only views; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMultilevelAgendaChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setItem uses for the
        // agenda item; the casts hand slots 1 to 7 to the base-class view fields in that order.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            );
        // Every bound view's tag is reset once mapBindings has located it, and the root is then
        // tagged with this binding by setRootTag.
        this.agendaRootDateStart.setTag(null);
        this.agendaSecondLevelConnection.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.schedulabeImage.setTag(null);
        this.schedulabeImageClickArea.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback24 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // The listeners are assigned before this call because the full pass it schedules is the
        // one that attaches mCallback24 and mCallback25 to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any older bits, because the single 0x100 bit
                // already satisfies every mask that executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including bits set by onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The numeric variable id is matched against the six ids this layout declares and
        // forwarded to the typed setter. An unknown id changes nothing and returns false, while a
        // value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (27 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (137 == variableId) {
            setItemImage((android.graphics.drawable.Drawable) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (66 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Registers the new item as local field 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed, then asks for a rebind
        // pass.
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Unlike the item, the activity is not observed, so changes inside it reach the views only
     * when setActivity or invalidateAll runs again.
     */
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setItemImage(@Nullable android.graphics.drawable.Drawable ItemImage) {
        this.mItemImage = ItemImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is part of no mask in executeBindings, so no view is updated. The listener is read
     * from the field when a click arrives.
     */
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * As with the action listener, bit 0x20 changes no view, because onItemClick reads this field
     * at click time.
     */
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is registered, so any other id returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that a rebind is needed. Field id 0 means the whole item
     * changed and reuses bit 0x1. Ids 125 and 184 get bits 0x40 and 0x80, which limit the pass to
     * first-in-section visibility and the schedule check respectively. Any other id returns false.
     */
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a setter that runs while the
        // views are being updated marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local. The defaults below (false, null, 0) are what the
        // views receive when the item is null.
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        int ActivityVMVISIBLEViewGONE = 0;
        boolean activityIsNull = false;
        java.lang.String eventTimeRange = mEventTimeRange;
        float itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMargin = 0f;
        android.graphics.drawable.Drawable itemImage = mItemImage;
        java.lang.String brief = null;
        float itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMarginDescription = 0f;
        boolean hasScheduleItemId = false;
        int itemImageVISIBLEViewGONE = 0;
        boolean isFirstInSection = false;
        int ItemIsFirstInSectionVISIBLEViewGONE = 0;
        boolean itemImageEmpty = false;
        java.lang.String itemName = null;

        // Mask 0x1c1 joins every bit that involves the item: its replacement (0x1), field 125
        // (0x40), field 184 (0x80) and a full pass (0x100).
        if ((dirtyFlags & 0x1c1L) != 0) {


            // Example: a change to field 125 alone leaves 0x40. That passes this mask but fails
            // 0x101 and 0x181, so only first-in-section visibility is recomputed, while the name,
            // the brief and the schedule check keep their current views.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (item != null) {
                        // read item.isFirstInSection
                        isFirstInSection = item.isFirstInSection();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(isFirstInSection) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.isFirstInSection ? View.VISIBLE : View.GONE
                    ItemIsFirstInSectionVISIBLEViewGONE = ((isFirstInSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x101L) != 0) {
                    if (item != null) {
                        // read item.getBrief()
                        brief = item.getBrief();
                        // read item.name
                        itemName = item.getName();
                    }
            }
            // A change to field 184 alone (0x80) reaches only this block. The check is on when the
            // item exists and its schedule item id is non-null, and off for a null item.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read (item.scheduleItemId) != (null)
                    hasScheduleItemId = item != null && item.getScheduleItemId() != null;
            }
        }
        // With no activity, the schedule image and its click area are both GONE, which also
        // removes the action click target; any non-null activity shows them.
        if ((dirtyFlags & 0x102L) != 0) {

                // read (ActivityVM) == (null)
                activityIsNull = (mActivity) == (null);
            if((dirtyFlags & 0x102L) != 0) {
                if(activityIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read (ActivityVM) == (null) ? View.GONE : View.VISIBLE
                ActivityVMVISIBLEViewGONE = ((activityIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null drawable hides the image and gives the title and description a start inset equal
        // to the agenda_multilevel_gone_image_margin dimension. A non-null drawable shows the
        // image with zero inset.
        if ((dirtyFlags & 0x104L) != 0) {

                // read (itemImage) == (null)
                itemImageEmpty = (itemImage) == (null);
            if((dirtyFlags & 0x104L) != 0) {
                if(itemImageEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x104L) != 0) {
                if(itemImageEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read (itemImage) == (null) ? View.GONE : View.VISIBLE
                itemImageVISIBLEViewGONE = ((itemImageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read (itemImage) == (null) ? @dimen/agenda_multilevel_gone_image_margin : 0
                itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMargin = ((itemImageEmpty) ? (titleView.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin)) : 0);


                // read (itemImage) == (null) ? @dimen/agenda_multilevel_gone_image_margin : 0
                itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMarginDescription = ((itemImageEmpty) ? (description.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin)) : 0);
        }

        // The date text and the connecting line appear only on the first item of a section, so
        // both use one visibility value.
        if ((dirtyFlags & 0x141L) != 0) {
            this.agendaRootDateStart.setVisibility(ItemIsFirstInSectionVISIBLEViewGONE);
            this.agendaSecondLevelConnection.setVisibility(ItemIsFirstInSectionVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.schedulabeImage.setVisibility(ActivityVMVISIBLEViewGONE);
            this.schedulabeImageClickArea.setVisibility(ActivityVMVISIBLEViewGONE);
        }
        // Each text view gets its inset through both the library left-padding adapter and the
        // app's start-padding adapter, with the same value.
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.description, itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMarginDescription);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingStart(this.description, itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMarginDescription);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, itemImage);
            this.image.setVisibility(itemImageVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.titleView, itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMargin);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingStart(this.titleView, itemImageEmptyResourcesDimensionAgendaMultilevelGoneImageMargin);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, brief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemName);
        }
        // The time-range text does not depend on the item; it changes only with setEventTimeRange
        // (0x10) or a full pass.
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agendaRootDateStart, eventTimeRange);
        }
        // The calendar icon and both click listeners depend on no variable, so they are applied
        // only when bit 0x100 is set, as after construction or invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.agendaRootDateStart, getDrawableFromResource(agendaRootDateStart, R.drawable.ic_event_day));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.agendaRootDateStart, getDrawableFromResource(agendaRootDateStart, R.drawable.ic_event_day));
            this.mboundView0.setOnClickListener(mCallback24);
            this.schedulabeImageClickArea.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.schedulabeImage.setChecked(hasScheduleItemId);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Values are read when the click happens, and a null listener makes the click do nothing.
        switch(sourceId) {
            case 2: {
                IItemAgendaItem Itemvalue = mItem;
                AlsmaActivity ActivityVMValue = mActivity;
                IActivityClickListener ActionClickListenervalue = mActionClickListener;
                boolean ActionClickListenerJavaLangObjectNull = false;
                // ActionClickListenervalue != null
                ActionClickListenerJavaLangObjectNull = (ActionClickListenervalue) != (null);
                if (ActionClickListenerJavaLangObjectNull) {
                    // Item and activity are passed exactly as currently held, and either may be
                    // null.
                    ActionClickListenervalue.onActionClick(Itemvalue, ActivityVMValue);
                }
                break;
            }
            case 1: {
                IItemAgendaItem Itemvalue = mItem;
                IClickableClickListener ItemClickListenervalue = mItemClickListener;
                boolean ItemClickListenerIsNotNull = false;
                // ItemClickListenervalue != null
                ItemClickListenerIsNotNull = (ItemClickListenervalue) != (null);
                if (ItemClickListenerIsNotNull) {
                    // The item is passed as currently held and is null if none has been set.
                    ItemClickListenervalue.onItemClick(Itemvalue);
                }
                break;
            }
        }
    }
}
