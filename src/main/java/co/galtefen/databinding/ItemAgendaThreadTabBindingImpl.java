/*
 * Keeps one tab label view in step with four bound values: a tab item whose name becomes the text,
 * a checked flag, a drawable shown as the background only while checked, and a click listener.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and requests
 * a rebind. executeBindings later takes and clears those bits and writes only the view properties
 * whose inputs changed. The item is also observed, so a whole-object change from it marks its bit
 * again. The label's click listener is built around this object, and _internalCallbackOnClick
 * hands the current item to the current listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.CR;

public class ItemAgendaThreadTabBindingImpl extends ItemAgendaThreadTabBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no extra id-mapped views; the label is both the root and
     * the only bound view, found at bindings[0].
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    /**
     * Maps the inflated views into a one-slot array, with the root label at index 0, and passes it
     * to the private constructor.
     */
    public ItemAgendaThreadTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemAgendaThreadTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field slot, used by the item that setItem registers as local field
        // 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        // Clears the label's tag once the view has been looked up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 start value with 0x10, so the first executeBindings writes every
        // property.
        invalidateAll();
    }

    /**
     * Bits in mDirtyFlags are 0x1 item, 0x2 checked background, 0x4 checked, 0x8 click listener
     * and 0x10 everything. invalidateAll drops any pending bits for 0x10 alone, which every mask
     * in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the setter that reports the same id through
        // notifyPropertyChanged; an unknown id changes nothing and returns false. A value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (170 == variableId) {
            setCheckedBg((android.graphics.drawable.Drawable) variable);
        }
        else if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (179 == variableId) {
            // setChecked takes a primitive boolean, so a null value for this id throws
            // NullPointerException on unboxing.
            setChecked((java.lang.Boolean) variable);
        }
        else if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedBg(@Nullable android.graphics.drawable.Drawable CheckedBg) {
        this.mCheckedBg = CheckedBg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Registers the item as observed field 0 before storing it, so later change notifications
        // from it arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings: nothing drawn depends on the listener,
            // which is read only when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Only field id 0 marks the item dirty and returns true; any other id is ignored, so
        // finer-grained notifications from the item do not refresh the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter running during this pass
        // sets its bit afresh and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameString = null;
        android.graphics.drawable.Drawable checkedBg = mCheckedBg;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        boolean checked = mChecked;
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;
        android.graphics.drawable.Drawable checkedCheckedBgJavaLangObjectNull = null;
        java.lang.String textViewAndroidStringBoldTextViewAndroidStringMedium = null;

        // 0x11 means the item changed or a full rebind is due; a null item leaves the name null,
        // and that null is still passed to setText below.
        if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.name
                    itemNameString = item.getName();
                }
        }
        // 0x16 covers the background, checked and full-rebind bits, since the background depends
        // on both values. Example: setChecked(true) alone gives dirtyFlags 0x4, which matches this
        // mask and 0x14 but not 0x11. The background, checked state and font are rewritten while
        // the name text stays as it was.
        if ((dirtyFlags & 0x16L) != 0) {
                if(checked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read checked ? checkedBg : null
                checkedCheckedBgJavaLangObjectNull = ((checked) ? (checkedBg) : (null));
        }
        // The font name comes from string resources: bold when checked, medium otherwise, read
        // through the label's own Resources.
        if ((dirtyFlags & 0x14L) != 0) {
                if(checked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read checked ? @string/bold : @string/medium
                textViewAndroidStringBoldTextViewAndroidStringMedium = ((checked) ? (this.mboundView0.getResources().getString(R.string.bold)) : (this.mboundView0.getResources().getString(R.string.medium)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setChecked(checked);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.mboundView0, textViewAndroidStringBoldTextViewAndroidStringMedium);
        }
        // Text colours and the click callback have no changing inputs, so they are written only on
        // the full rebind that invalidateAll requests.
        if ((dirtyFlags & 0x10L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView0, CR.item_dropdown_text_color, CR.colorPrimary);
            this.mboundView0.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemNameString);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // When unchecked, the background is set to null rather than left at the last checked
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, checkedCheckedBgJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // clickListener
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;



        // Item and listener are read at click time, so a listener set after the last rebind is
        // still used. With no listener the click is ignored, and a null item is passed on as it
        // is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onThreadTabItemClick(item);
        }
    }
}
