/*
 * Binds one editable list row to a locale-labeled form item: the label and text1 fields show and
 * edit the item's label and value, mboundView4 shares the label's visibility, and the minus view
 * reports clicks to a remove listener. Setters and item property changes set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and touches only the
 * views whose inputs changed. Edits flow back through two inverse listeners that write text into
 * the item. Clicks reach _internalCallbackOnClick through the callback created in the constructor.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FormViewListItemEditableBindingImpl extends FormViewListItemEditableBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null because the layout has no included layouts and no views found
     * by id alone, so mapBindings fills the array only from tagged views.
     */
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * It has no bound property of its own and only mirrors the label's visibility.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * It is created once in the constructor with source id 1 and forwards clicks on minus to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public FormViewListItemEditableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views, at indices 0 to 4, are collected and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormViewListItemEditableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, which the item uses as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // The tags were only needed to locate the views, so they are cleared once the references
        // are stored.
        this.label.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.minus.setTag(null);
        this.text1.setTag(null);
        // Storing this binding on the root lets the root view be mapped back to its binding later.
        setRootTag(root);
        // listeners
        mCallback70 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings also runs the one-time setup under
        // bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 alone is enough: every read mask in
                // executeBindings (0x3d, 0x31, 0x29, 0x25) includes it, so all values are re-read
                // and the hints, watchers and click listener are installed again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x2, which no view update
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 132 and 41 are the item and removeListener ids also passed to notifyPropertyChanged.
        // Any other id returns false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // item
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) variable);
        }
        // removeListener
        else if (41 == variableId) {
            setRemoveListener((co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item) {
        // Registering under local field 0 observes the new item, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 means the whole item changed, and it is part of every read mask, so value,
            // label and noLabel are all re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public void setRemoveListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener RemoveListener) {
        // The listener is not observed and is only read when a click happens, so its bit 0x2
        // triggers a rebind without changing any view.
        this.mRemoveListener = RemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item, int fieldId) {
        // fieldId 0 signals that all properties changed and is handled like a new item. Each known
        // property sets its own bit, and unknown property ids return false, so nothing is redrawn
        // for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // noLabel
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // label
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // value
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during binding sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        // This stays 0 when item is null, and 0 equals View.VISIBLE, so a missing item leaves the
        // label and mboundView4 shown.
        int labelVISIBLEGONE = 0;
        java.lang.String itemValue = null;
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;

        // 0x3d is the union of the bits that feed item reads (0x1, 0x4, 0x8, 0x10, 0x20), so the
        // listener bit 0x2 alone skips all reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Each property is read only when its own bit, the whole-item bit 0x1 or the refresh
            // bit 0x20 is set. For example, a label change sets 0x8, which matches 0x29 but
            // neither 0x31 nor 0x25, so only getLabel is called and only the label text is
            // updated.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        // read item.label
                        itemLabel = item.getLabel();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        // read item.noLabel
                        boolean itemNoLabel = item.isNoLabel();
                        if((dirtyFlags & 0x25L) != 0) {
                            if(itemNoLabel) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read item.noLabel ? View.GONE : View.VISIBLE
                        labelVISIBLEGONE = ((itemNoLabel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
        }
        // This runs only after invalidateAll, so the hints, the two-way text watchers and the
        // click listener are installed once rather than on every property change.
        if ((dirtyFlags & 0x20L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.label, co.galtefen.alsma.presentation.resources.SR.label_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.label, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelandroidTextAttrChanged);
            this.minus.setOnClickListener(mCallback70);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.text1, co.galtefen.alsma.presentation.resources.SR.type_here);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, text1androidTextAttrChanged);
        }
        // When noLabel is true, both the label and mboundView4 get GONE, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x25L) != 0) {

            this.label.setVisibility(labelVISIBLEGONE);
            this.mboundView4.setVisibility(labelVISIBLEGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // With a null item, itemLabel stays null and the label text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        // removeListener
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;
        // removeListener != null
        boolean removeListenerJavaLangObjectNull = false;



        // sourceId is not consulted because this layout has one callback. Both fields are read at
        // click time, so the current item, possibly null, is passed, and nothing happens when no
        // listener is set.
        removeListenerJavaLangObjectNull = (removeListener) != (null);
        if (removeListenerJavaLangObjectNull) {


            removeListener.onRemoveClick(item);
        }
    }
    /**
     * This is the write-back half of the label binding: on each text change it copies the field's
     * current text into item.setLabel and does nothing when no item is bound. It is attached to
     * label under bit 0x20.
     */
    private androidx.databinding.InverseBindingListener labelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Item.label
            //         is Item.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(label);
            // localize variables for thread safety
            // Item
            co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
            // Item != null
            boolean ItemJavaLangObjectNull = false;



            ItemJavaLangObjectNull = (item) != (null);
            if (ItemJavaLangObjectNull) {


                item.setLabel(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Works like the label listener, but copies text1's current text into item.setValue and also
     * does nothing when no item is bound.
     */
    private androidx.databinding.InverseBindingListener text1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Item.value
            //         is Item.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(text1);
            // localize variables for thread safety
            // Item
            co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
            // Item != null
            boolean ItemJavaLangObjectNull = false;



            ItemJavaLangObjectNull = (item) != (null);
            if (ItemJavaLangObjectNull) {


                item.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
