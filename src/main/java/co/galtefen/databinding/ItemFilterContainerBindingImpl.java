/*
 * Sends clicks from three views to one listener. The constructor creates one callback per source
 * id: 1 for the row, 2 for the label and 3 for the clear icon. executeBindings attaches these
 * callbacks, the label text and the icon only on a full refresh (0x2). setContainerClickListener
 * only stores the listener and sets no dirty bit. _internalCallbackOnClick reads the listener when
 * a click happens and dispatches by source id, so a listener set after binding still takes effect.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.IFilterContainerClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Binds the applied-filters row: a click on the row or on the filter label opens the filters
 * sheet, the clear icon clears all filters. The chips are added to list by the holder.
 * Dirty bits: 0x1 containerClickListener, 0x2 full refresh.
 */
public class ItemFilterContainerBindingImpl extends ItemFilterContainerBinding implements OnClickListener.Listener {

    /**
     * Null means no included layouts and no views that carry only an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1, the filter label. It is clickable as well as the row.
     */
    @NonNull
    private final AbsTextView mboundView1;
    /**
     * Slot 3, the clear icon that triggers clearFilters.
     */
    @NonNull
    private final ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback holds this binding and a fixed source id that is passed back on click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemFilterContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the row, 1 the filter label, 2 the chip list, 3 the clear icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFilterContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the listener is not observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            );
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The ids must match the switch in _internalCallbackOnClick: 1 and 2 open the sheet, 3
        // clears the filters.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so only this method leads to any view
                // update.
                mDirtyFlags = 0x2L;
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
        // 169 is the listener's id. Any other id returns false.
        if (169 == variableId) {
            setContainerClickListener((IFilterContainerClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContainerClickListener(@Nullable IFilterContainerClickListener ContainerClickListener) {
        // Read at click time only, so no rebind is needed.
        this.mContainerClickListener = ContainerClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after invalidateAll the flags are 0x2, so all five calls run. A later pass
            // with flags 0 changes nothing, even after a new listener is set.
            this.mboundView0.setOnClickListener(mCallback1);
            BindingAdapters.setText(this.mboundView1, SR.filter_text);
            this.mboundView1.setOnClickListener(mCallback2);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, getDrawableFromResource(mboundView3, R.drawable.ic_url_minus));
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same reference.
        IFilterContainerClickListener containerClickListener = mContainerClickListener;
        // With no listener set, every click is ignored.
        if (containerClickListener == null) {
            return;
        }
        switch(sourceId) {
            // The row and the label share one action.
            case 1:
            case 2: {
                containerClickListener.openSheet();
                break;
            }
            // Only the clear icon clears the filters. An unknown id matches no case and does
            // nothing.
            case 3: {
                containerClickListener.clearFilters();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
