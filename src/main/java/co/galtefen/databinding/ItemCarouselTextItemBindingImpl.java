/*
 * Shows a carousel item's subject in one text view and its description in another, inside a
 * LinearLayout root. setItem marks the item dirty and requests a rebind, and executeBindings takes
 * and clears the flags under the lock before it reads the item. It then sets both texts and hides
 * the subject view when the subject is empty. setClickListener only stores its value, because no
 * view here uses it.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCarouselTextItemBindingImpl extends ItemCarouselTextItemBinding  {

    
    
    

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The description view, bindings[2]; the subject view is bindings[1], exposed as text.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // dirty bits: 0x1 item, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemCarouselTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps to three views: the root, the subject and the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCarouselTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags are cleared once the views have been mapped, and setRootTag then ties the root to
        // this binding.
        this.text.setTag(null);
        setRootTag(root);
        // Resets the initial all-ones flags to the full-rebind bit 0x4, so the first pass fills
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts id 99 even though the listener affects no view, so a caller setting it still gets
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so a pending full rebind (0x4) is kept alongside the item bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        // No dirty bit or rebind, as executeBindings never reads the listener.
        this.mClickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so an item set during this pass schedules another
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubject = null;
        java.lang.String itemDescription = null;
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        boolean textUtilsIsEmptyItemSubject = false;

        // Starts at 0, which is View.VISIBLE, so the subject stays visible unless the check below
        // switches it to GONE.
        int textUtilsIsEmptyItemSubjectViewGONEViewVISIBLE = 0;

        // Mask 0x5 covers the item bit 0x1 and the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves both strings null. TextUtils.isEmpty(null) is true, so the
                // subject view is then hidden and the description cleared.
                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                    // read item.description
                    itemDescription = item.getDescription();
                }


                // read TextUtils.isEmpty(item.subject)
                textUtilsIsEmptyItemSubject = TextUtils.isEmpty(itemSubject);
            if((dirtyFlags & 0x5L) != 0) {
                if(textUtilsIsEmptyItemSubject) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: subject "" with description "Sale" gives a GONE subject view and "Sale"
                // in the description; subject "Hi" keeps the subject view VISIBLE.
                if (textUtilsIsEmptyItemSubject) {
                    // read TextUtils.isEmpty(item.subject) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyItemSubjectViewGONEViewVISIBLE = android.view.View.GONE;
                }
        }
        // All three view updates run together, so the description and the subject's text and
        // visibility always come from the same item.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, itemDescription);
            this.text.setVisibility(textUtilsIsEmptyItemSubjectViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemSubject);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so field changes never trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
