/*
 * Binds a clickable card item to its text, the item it stands for and a listener. Setters store a
 * value, mark a dirty bit (0x1 text, 0x2 item, 0x4 listener) and schedule a rebind. A full refresh
 * (0x8) attaches one click callback to the card and sets the text. Clicks bypass rebinding: the
 * handler reads the current item and listener at click time, so only the text bit drives a view
 * update.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public class MixedTypeItemBindingImpl extends MixedTypeItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The constraint layout and the image are located by id in slots 2 and 3. Only the card
        // and the text have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.item_image, 3);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    private long mDirtyFlags = -1;

    public MixedTypeItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MixedTypeItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (co.galtefen.alsma.presentation.view.StyleableCardView) bindings[0],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]);

        this.card.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);

        // Built once, with this binding as listener and source id 1, before invalidateAll
        // schedules the first pass that attaches it.
        this.mCallback19 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 drives both the click hookup and the text, since the masks 0x8 and 0x9 both
            // include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 94, 2 and 99 map to the text, item and listener setters, and any other id returns
        // false. A null value passes through, but a wrong type throws ClassCastException.
        if (94 == variableId) {
            setItemText((String) variable);
        } else if (2 == variableId) {
            setClickable((IClickable) variable);
        } else if (99 == variableId) {
            setClickListener((IClickableClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemText(@Nullable String mItemText) {
        this.mItemText = mItemText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setClickable(@Nullable IClickable mClickable) {
        this.mClickable = mClickable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener mClickListener) {
        this.mClickListener = mClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = mItemText;
        IClickable clickable = mClickable;
        IClickableClickListener clickListener = mClickListener;

        // Attached only on a full refresh. Because the handler reads the fields on each click,
        // later item or listener changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(mCallback19);
        }
        // Mask 0x9 matches the text bit or a full refresh. setItemText alone gives 0x1, which
        // matches, while setClickable alone gives 0x2, which matches neither mask and writes
        // nothing.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemText);
        }
    }

    /**
     * A null listener drops the click, and a null item is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        IClickable clickable = mClickable;
        IClickableClickListener clickListener = mClickListener;

        boolean clickListenerNonNull = clickListener != null;
        if (clickListenerNonNull) {
            clickListener.onItemClick(clickable);
        }
    }

}
