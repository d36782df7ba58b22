/*
 * Binds one child row of a two-level agenda list: the item's relative level and its last-in-level
 * flag choose the visibility of timeline connector views, while a group header string, a
 * time-range string and an icon drawable feed text and image views. Each setter stores its value,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock, and it touches only the views whose bits are set. The item is also
 * registered as the observed field in slot 0, so its own property changes arrive through
 * onFieldChange and mark only the bits of the views they affect.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemTwoLevelsAgendaChildBindingImpl extends ItemTwoLevelsAgendaChildBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views carry a plain id instead of a binding tag, so they get fixed slots:
        // left_line_top goes to index 7 and horizontal_line goes to index 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_line_top, 7);
        sViewsWithIds.put(R.id.horizontal_line, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTwoLevelsAgendaChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 9 slots, indices 0 to 8,
        // which the private constructor then casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTwoLevelsAgendaChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, and slot 0 is the one the item uses in setItem
        // and onFieldChange. Each cast must match the slot its view received in mapBindings, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        // The binding tag of each tag-mapped view is cleared because the view is already held in
        // the bindings array. The views at indices 7 and 8 were found by id, so they are not
        // touched here.
        this.agendaSecondLevelConnection.setTag(null);
        this.bottomTimelineLeft.setTag(null);
        this.fromToTime.setTag(null);
        this.horizontalAdd.setTag(null);
        this.isLastInSectionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeLineImageClock.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules a first
        // full pass, so every view gets its state even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings, so the next pass
                // recomputes all views. The flags are assigned rather than ORed because this one
                // bit already covers every other bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending work, including the all-views bit from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter: 132 goes to the item, 168 to the icon, 33 to
        // the group header and 66 to the time range. Any other id leaves all state untouched and
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // dispatch by binding variable id
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (168 == variableId) {
            setIconImage((android.graphics.drawable.Drawable) variable);
        }
        else if (33 == variableId) {
            setGroupHeader((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // The observer in slot 0 is moved to the new item before the field is stored. Later
        // property changes of this item therefore reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the whole item as dirty, and every item-dependent mask (0x51, 0x61 and
            // 0x71) contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setIconImage(@Nullable android.graphics.drawable.Drawable IconImage) {
        this.mIconImage = IconImage;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x42, so changing the icon rebinds just the clock
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setGroupHeader(@Nullable java.lang.String GroupHeader) {
        this.mGroupHeader = GroupHeader;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x44, which drives both the header text and the header's
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            // Bit 0x8 feeds only mask 0x48, the time-range text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed. Any other slot returns false, which means no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Field id 0 sets 0x1 and dirties every item-derived view. Field 10 sets 0x10, which
        // belongs to the level mask 0x51, and field 139 sets 0x20, which belongs to the
        // last-in-level mask 0x61, so each narrower change recomputes only its own visibilities.
        // Returning true asks the base class to rebind, and any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one lock. A setter that runs during this
            // pass therefore sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, after the flags are taken. A setter that changes a
        // field after this point only affects the next pass.
        android.graphics.drawable.Drawable iconImage = mIconImage;
        java.lang.String eventTimeRange = mEventTimeRange;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        java.lang.String groupHeader = mGroupHeader;
        boolean groupHeaderNull = false;
        int bottomTimelineLeftVISIBLE543BottomTimelineLeftGONE544 = 0;
        boolean itemLastInLevel = false;
        int itemLevelRelativePhysicalLevelLvl = 0;
        int agendaSecondLevelConnectionVISIBLEAgendaSecondLevelConnectionINVISIBLE1 = 0;
        boolean itemLevelRelativePhysicalLevelLvl0 = false;
        int horizontalAddVISIBLE535HorizontalAddGONE536 = 0;
        int isLastInSectionTextVISIBLEIsLastInSectionTextINVISIBLE = 0;

        // 0x71 is the union of every bit an item value can influence. The inner checks split it
        // into the level part (0x51) and the last-in-level part (0x61).
        if ((dirtyFlags & 0x71L) != 0) {
                if ((dirtyFlags & 0x51L) != 0) {
                        // A null item counts as level 0. For example, a getLevelRelative() of 2 is
                        // greater than 1, so the connection view becomes VISIBLE and horizontalAdd
                        // becomes INVISIBLE. A level of 1 or 0, or a null item, makes the
                        // connection GONE and horizontalAdd VISIBLE.
                        itemLevelRelativePhysicalLevelLvl = ((item) != (null)) ? (item.getLevelRelative()) : (0);
                    itemLevelRelativePhysicalLevelLvl0 = (itemLevelRelativePhysicalLevelLvl) > (1);
                if((dirtyFlags & 0x51L) != 0) {
                    if(itemLevelRelativePhysicalLevelLvl0) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    horizontalAddVISIBLE535HorizontalAddGONE536 = ((itemLevelRelativePhysicalLevelLvl0) ? (View.INVISIBLE) : (View.VISIBLE));
                    agendaSecondLevelConnectionVISIBLEAgendaSecondLevelConnectionINVISIBLE1 = ((itemLevelRelativePhysicalLevelLvl0) ? (View.VISIBLE) : (View.GONE));
            }
                if ((dirtyFlags & 0x61L) != 0) {

                        // When isLastInLevel() is true, the lower left timeline segment becomes
                        // GONE. Otherwise it stays VISIBLE, and that includes a null item, which
                        // counts as not last.
                        itemLastInLevel = ((item) != (null)) ? (item.isLastInLevel()) : (false);
                if((dirtyFlags & 0x61L) != 0) {
                    if(itemLastInLevel) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    bottomTimelineLeftVISIBLE543BottomTimelineLeftGONE544 = ((itemLastInLevel) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
                // Only a null header hides the header view with GONE. An empty string still counts
                // as present and leaves the view VISIBLE.
                groupHeaderNull = (groupHeader) == (null);
            if((dirtyFlags & 0x44L) != 0) {
                if(groupHeaderNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                isLastInSectionTextVISIBLEIsLastInSectionTextINVISIBLE = ((groupHeaderNull) ? (View.GONE) : (View.VISIBLE));
        }


        // Each view is written only when its own bits are dirty, so a setter that changes only the
        // icon does not reapply the timeline visibilities.
        if ((dirtyFlags & 0x51L) != 0) {

            this.agendaSecondLevelConnection.setVisibility(agendaSecondLevelConnectionVISIBLEAgendaSecondLevelConnectionINVISIBLE1);
            this.horizontalAdd.setVisibility(horizontalAddVISIBLE535HorizontalAddGONE536);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.bottomTimelineLeft.setVisibility(bottomTimelineLeftVISIBLE543BottomTimelineLeftGONE544);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromToTime, eventTimeRange);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The header text and the header's visibility both come from the same groupHeader
            // value and the same mask, so they are always updated together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isLastInSectionText, groupHeader);
            this.isLastInSectionText.setVisibility(isLastInSectionTextVISIBLEIsLastInSectionTextINVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The drawable is applied only when bit 0x2 or the all-views bit is set.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.timeLineImageClock, iconImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
