/*
 * Fills in the list-row binding: it locates four views, observes the bound item and forwards
 * clicks on the row root to the item click listener. setItem, setIcon and setClickListener set
 * dirty bits, and so do property changes reported by the item through onChangeItem.
 * executeBindings then re-reads only the item properties whose bits are set. The no-label flag
 * hides or shows the label text view, the label goes through
 * ListFormView.ListItemViewHolder.setLabeledText, the value goes into text1, and the drawable goes
 * into icon. The click listener is attached only on a full invalidation.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class FormViewListItemBindingImpl extends FormViewListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, every slot is found through the binding tags in the
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AbsTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public FormViewListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 is text1, 2 is the label text view and 3 is
        // the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormViewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked field, slot 0, which setItem fills with the item.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (AbsTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full invalidation refreshes
                // all views and attaches the click callback.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // 132, 99 and 31 match the ids that setItem, setClickListener and setIcon pass to
        // notifyPropertyChanged. Any other id is ignored and returns false.
        if (132 == variableId) {
            setItem((ILocaleLabeledFormDataItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((ListFormView.ItemsAdapter.OnItemClickListener) variable);
        }
        else if (31 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ILocaleLabeledFormDataItem Item) {
        // This moves observation of local field 0 to the new item, so property changes it reports
        // come to onFieldChange; this is done before the field is assigned.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable ListFormView.ItemsAdapter.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so changing the listener redraws nothing;
            // the click callback picks it up on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // 0x4 matches only the 0x44 mask, so only the icon drawable is reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ILocaleLabeledFormDataItem Item, int fieldId) {
        // Field id 0 means the whole item changed, so it sets the same bit as setItem and every
        // item-derived view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean itemIsNoLabel = false;
        java.lang.String itemValue = null;
        java.lang.String itemLabel = null;
        int itemNoLabelViewGoneViewVISIBLE = 0;

        // 0x79 covers the item, value, no-label, label and invalidate bits; if none is set,
        // nothing is read from the item.
        if ((dirtyFlags & 0x79L) != 0) {

        // 0x51 covers the item, no-label and invalidate bits. A null item leaves itemIsNoLabel
        // false, so the label view is shown.
        if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.isNoLabel()
                    itemIsNoLabel = item.isNoLabel();
                }
                if(itemIsNoLabel) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                // read item.isNoLabel() ? GONE : VISIBLE
                itemNoLabelViewGoneViewVISIBLE = ((itemIsNoLabel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x49 covers the item, value and invalidate bits. A null item leaves itemValue null.
        if ((dirtyFlags & 0x49L) != 0) {


                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        // 0x61 covers the item, label and invalidate bits. A null item leaves itemLabel null, and
        // that null is passed to setLabeledText.
        if ((dirtyFlags & 0x61L) != 0) {


                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x44L) != 0) {

            // Sets the drawable on every icon or invalidate change, including a null drawable.
            ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The callback is attached only when the invalidate bit is set, which happens at
            // construction and on later invalidateAll calls.
            this.mboundView0.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView2.setVisibility(itemNoLabelViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The label text goes through the view holder's static helper rather than being set
            // directly.
            co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ListItemViewHolder.setLabeledText(this.mboundView2, itemLabel);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.text1, itemValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;



        // A null listener makes the click do nothing.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            // The item is read when the click happens, so it may be null, and it reflects the
            // latest setItem even if no rebind has run yet.
            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): icon
        flag 3 (0x8L): item.value
        flag 4 (0x10L): item.isNoLabel()
        flag 5 (0x20L): item.label
        flag 6 (0x40L): null
        flag 7 (0x80L): item.isNoLabel() == false
        flag 8 (0x100L): item.isNoLabel() == true
    flag mapping end*/
}
