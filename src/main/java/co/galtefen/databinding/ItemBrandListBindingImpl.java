/*
 * Binds one brand row: it copies a BrandItem's name, description and address into text views, sets
 * the checkbox and handset-image visibility from the pickMode and hasAction values, and routes
 * three clicks to listener interfaces. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits
 * in one step, then refreshes only the views whose masks match. The BrandItem is also observed
 * through updateRegistration, so its own change notices arrive in onFieldChange and set bits the
 * same way. The listener setters only store the reference, because the click callbacks read the
 * current fields at the moment a click arrives.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemBrandListBindingImpl extends ItemBrandListBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id image is located by id, at binding slot 7. mapBindings fills the
        // other slots from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Each click callback wraps this binding with a source id: mCallback5 is 1, mCallback6 is 2
     * and mCallback7 is 3. _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemBrandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array with the layout's views before the private constructor
        // hands them on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBrandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // that setBrandItem uses for the item.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views; image has no such
        // call because it was found by id.
        this.checkbox.setTag(null);
        this.description.setTag(null);
        this.handsetImage.setTag(null);
        this.location.setTag(null);
        this.locationIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback7 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        mCallback5 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // The callbacks must exist before this runs, because the 0x100 pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is deliberate: 0x100 alone matches every mask in
                // executeBindings (0x102, 0x181, 0x101, 0x120 and 0x100), so one pass refreshes
                // every view and attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or a field change has marked work that executeBindings has not
            // yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter and returns false for ids this layout does
        // not declare. Values for ids 58 and 149 are unboxed into boolean setters, so they must be
        // non-null Booleans.
        if (58 == variableId) {
            setPickMode((java.lang.Boolean) variable);
        }
        else if (160 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (126 == variableId) {
            setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (24 == variableId) {
            setBrandItem((co.galtefen.alsma.data.model.BrandItem) variable);
        }
        else if (61 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (149 == variableId) {
            setHasAction((java.lang.Boolean) variable);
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
    public void setPickMode(boolean PickMode) {
        // Bit 0x2 feeds mask 0x102, which refreshes only the checkbox visibility.
        this.mPickMode = PickMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        // Bit 0x4 matches no view mask in executeBindings. The new listener takes effect on the
        // next checkbox click, because the callback reads mPickClickListener at that time.
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        // Bit 0x8 triggers no view update; the action is read only when the handset image is
        // clicked.
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setBrandItem(@Nullable co.galtefen.alsma.data.model.BrandItem BrandItem) {
        // Registers the item in observed slot 0, replacing any earlier item's registration, so
        // change notices from this item reach onFieldChange.
        updateRegistration(0, BrandItem);
        // Bit 0x1 refreshes the title, description, location and checked state.
        this.mBrandItem = BrandItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setHasAction(boolean HasAction) {
        // Bit 0x20 feeds mask 0x120, which only toggles the handset image.
        this.mHasAction = HasAction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        // Like the other listener setters, bit 0x40 causes no view work; the row click reads
        // mItemClickListener when it fires.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the brand item, is observed; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeBrandItem((co.galtefen.alsma.data.model.BrandItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrandItem(co.galtefen.alsma.data.model.BrandItem BrandItem, int fieldId) {
        // Field id 0 means the whole item changed, so it sets the same 0x1 bit as setBrandItem. Id
        // 175 sets only 0x80, which lies inside mask 0x181 alone. A change to that field therefore
        // re-reads just the picked state and leaves the texts as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Other field ids cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from the same values.
        java.lang.String addressBrandItemAddress = null;
        boolean pickMode = mPickMode;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        boolean hasAction = mHasAction;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        java.lang.String addressBrandItemName = null;
        boolean brandItemPicked = false;
        int pickModeViewGONEViewVISIBLE = 0;
        int hasActionViewGONEViewVISIBLE = 0;
        java.lang.String addressBrandItemDescription = null;
        int addressBrandItemAddressIsEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x102 means pickMode changed or a full invalidation ran. The checkbox is shown only
        // in pick mode and is otherwise GONE, which takes it out of the layout.
        if ((dirtyFlags & 0x102L) != 0) {
            if ((dirtyFlags & 0x102L) != 0) {
                if (pickMode) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read pickMode ? View.VISIBLE : View.GONE
                pickModeViewGONEViewVISIBLE = ((pickMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x181L) != 0) {


            // With a null brandItem the three strings stay null, so the texts are cleared and the
            // location is hidden. For example, an address that is null or empty hides both the
            // location and its icon, while any non-empty address shows both.
            if ((dirtyFlags & 0x101L) != 0) {
                    if (brandItem != null) {
                        // read brandItem.address
                        addressBrandItemAddress = brandItem.getAddress();
                        // read brandItem.name
                        addressBrandItemName = brandItem.getName();
                        // read brandItem.description
                        addressBrandItemDescription = brandItem.getDescription();
                    }


                    // read TextUtils.isEmpty(brandItem.address)
                    addressBrandItemAddressIsEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(addressBrandItemAddress))) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                if ((dirtyFlags & 0x101L) != 0) {
                    if (((addressBrandItemAddressIsEmptyViewGONEViewVISIBLE == android.view.View.GONE))) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Mask 0x181 also includes 0x80, the notice for the picked field, so the checked state
            // updates without touching the texts.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (brandItem != null) {
                        // read brandItem.picked
                        brandItemPicked = brandItem.isPicked();
                    }
            }
        }
        // When hasAction is true the handset image is shown; when false it is removed with GONE.
        if ((dirtyFlags & 0x120L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                if (hasAction) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read hasAction ? View.VISIBLE : View.GONE
                hasActionViewGONEViewVISIBLE = ((hasAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidation. Later passes leave them in place
        // because the callback objects never change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.checkbox.setOnClickListener(mCallback6);
            this.handsetImage.setOnClickListener(mCallback7);
            this.rootLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.checkbox.setVisibility(pickModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.checkbox.setChecked(brandItemPicked);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, addressBrandItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, addressBrandItemAddress);
            // The location text and its icon share one visibility value, so they appear and
            // disappear together.
            this.location.setVisibility(addressBrandItemAddressIsEmptyViewGONEViewVISIBLE);
            this.locationIcon.setVisibility(addressBrandItemAddressIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, addressBrandItemName);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.handsetImage.setVisibility(hasActionViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with: 1 for the row, 2 for the checkbox and 3
        // for the handset image.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                // The row click does nothing when no item listener is set; brandItem is passed on
                // even when it is null.
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onItemClick(brandItem);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;
                // pickClickListener != null
                boolean pickClickListenerJavaLangObjectNull = false;
                // pickClickListener
                co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;



                pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
                // The checkbox click needs only a listener; brandItem may be null here.
                if (pickClickListenerJavaLangObjectNull) {




                    pickClickListener.onPickableViewClick(brandItem);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // actionClickListener != null
                boolean actionClickListenerJavaLangObjectNull = false;
                // action
                co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
                // actionClickListener
                co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
                // brandItem != null
                boolean brandItemJavaLangObjectNull = false;
                // brandItem
                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;



                actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
                brandItemJavaLangObjectNull = (brandItem) != (null);
                // Both must be non-null because getId is called on brandItem. The action may be
                // null and is passed unchanged.
                if (actionClickListenerJavaLangObjectNull && brandItemJavaLangObjectNull) {




                    actionClickListener.onActionClick(brandItem.getId(), action);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
