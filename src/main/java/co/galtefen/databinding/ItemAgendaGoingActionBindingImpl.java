/*
 * Binds an agenda item's "going" toggle: a clickable row whose background, icon tint and checked
 * state follow whether the item's scheduleItemId is non-null, and which is hidden when no action
 * is set. Setters and observable changes on the item set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and updates only the views
 * whose inputs changed. A tap on the row goes through mCallback31 back into
 * _internalCallbackOnClick, which passes the current item and action to the click listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAgendaGoingActionBindingImpl extends ItemAgendaGoingActionBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public ItemAgendaGoingActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three tagged views into an array indexed 0 to 2, with
        // no included layouts and no id-only views, and the private constructor casts them by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAgendaGoingActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration uses as slot 0 for the
        // item.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the layout tags to find these views, so each tag is cleared
        // once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with 0x10 alone, and the first executeBindings still
        // runs every block, because 0x10 is part of masks 0x19, 0x12 and 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, since every view-update mask includes
                // 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including 0x4 for the listener, which updates
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller learns that this layout has no such
        // variable.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (126 == variableId) {
            setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Registers the item in observable slot 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // Only the field and bit 0x4 change, and no block in executeBindings reads this listener,
        // because the click handler looks it up at tap time.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // any property of item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.scheduleItemId changed
        else if (fieldId == 184) {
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
        // The bits are read and cleared under the lock, so a setter running meanwhile sets fresh
        // bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        java.lang.Object itemScheduleItemId = null;
        boolean scheduleItemIdNotNull = false;
        int mboundView1ColorFilter = 0;
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        boolean actionNull = false;
        int actionNullViewGoneViewVisible = 0;
        android.graphics.drawable.Drawable mboundView0Background = null;

        // Mask 0x19 covers a new item, a scheduleItemId change or a full invalidate. For example,
        // an item whose scheduleItemId is 5 makes scheduleItemIdNotNull true, which gives the icon
        // the going color and the row the selected background, and checks both views. A null item
        // or a null id gives a transparent tint, the plain background and unchecked views.
        if ((dirtyFlags & 0x19L) != 0) {


                // With a null item, itemScheduleItemId stays null, so the item is treated as not
                // going.
                if (item != null) {
                    // read item.scheduleItemId
                    itemScheduleItemId = item.getScheduleItemId();
                }


                // read item.scheduleItemId != null
                scheduleItemIdNotNull = (itemScheduleItemId) != (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(scheduleItemIdNotNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.scheduleItemId != null ? @color/item_agenda_going_color : @android:color/transparent
                mboundView1ColorFilter = getColorFromResource(mboundView1, ((scheduleItemIdNotNull) ? (co.galtefen.R.color.item_agenda_going_color) : (android.R.color.transparent)));
                // read item.scheduleItemId != null ? @drawable/item_agenda_going_action_bg_selected : @drawable/item_agenda_going_action_bg
                mboundView0Background = getDrawableFromResource(mboundView0, ((scheduleItemIdNotNull) ? (co.galtefen.R.drawable.item_agenda_going_action_bg_selected) : (co.galtefen.R.drawable.item_agenda_going_action_bg)));
        }
        // Mask 0x12 covers a new action or a full invalidate. A null action gives View.GONE and
        // hides the whole row; any other action gives View.VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {



                // read action == null
                actionNull = (action) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(actionNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read action == null ? View.GONE : View.VISIBLE
                actionNullViewGoneViewVisible = ((actionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setImageViewColorFilter(this.mboundView1, mboundView1ColorFilter);
            this.mboundView1.setChecked(scheduleItemIdNotNull);
            this.mboundView2.setChecked(scheduleItemIdNotNull);
        }
        // Only invalidateAll sets 0x10, so the click listener and the fixed going text are applied
        // on the first pass and after each later invalidateAll, not on every item change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback31);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.going_text);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setVisibility(actionNullViewGoneViewVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // action
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        // actionClickListener != null
        boolean actionClickListenerJavaLangObjectNull = false;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;



        // The fields are copied into locals first, so one tap uses a consistent item, action and
        // listener; with no listener set, the tap does nothing.
        actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
        if (actionClickListenerJavaLangObjectNull) {


            // The item and action passed are the ones current at tap time, and either may be null.
            actionClickListener.onActionClick(item, action);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): action
        flag 2 (0x4L): actionClickListener
        flag 3 (0x8L): item.scheduleItemId
        flag 4 (0x10L): null
        flag 5 (0x20L): item.scheduleItemId != null ? @color/item_agenda_going_color : @android:color/transparent
        flag 6 (0x40L): item.scheduleItemId != null ? @color/item_agenda_going_color : @android:color/transparent
        flag 7 (0x80L): item.scheduleItemId != null ? @drawable/item_agenda_going_action_bg_selected : @drawable/item_agenda_going_action_bg
        flag 8 (0x100L): item.scheduleItemId != null ? @drawable/item_agenda_going_action_bg_selected : @drawable/item_agenda_going_action_bg
        flag 9 (0x200L): action == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): action == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
