/*
 * Tracks which bindable values changed as bits in one flag word and applies them in
 * executeBindings. Each setter stores its value, ORs in its bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * bits are set. Card clicks go through one callback that reads the current item and listener at
 * click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.generated.callback.OnClickListener;

public class TextTypeItemBindingImpl extends TextTypeItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Built once with source id 1 and set on the card only on a full invalidation; it routes clicks
   * to _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback5;

  // control flags
  private long mDirtyFlags = -1L;

  public TextTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The mapped array holds the card at index 0 and the item text at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TextTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (StyleableCardView) bindings[0]
        , (ContentTextView) bindings[1]
    );
    this.card.setTag(null);
    this.itemText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, leaving only the full-invalidate bit, which executeBindings tests
      // for both the card listener and the text.
      mDirtyFlags = 0x8L;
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
    if (94 == variableId) {
      setItemText((String) variable);
    }
    else if (2 == variableId) {
      setClickable((IClickable) variable);
    }
    else if (99 == variableId) {
      setClickListener((IClickableClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemText(@Nullable String ItemText) {
    this.mItemText = ItemText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setClickable(@Nullable IClickable Clickable) {
    this.mClickable = Clickable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable IClickableClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemText = mItemText;
    // Setting the clickable or the listener marks 0x2 or 0x4, which no test below matches; the
    // click callback reads those fields itself.
    co.galtefen.alsma.data.model.IClickable clickable = mClickable;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    // Example: after only setItemText the flags are 0x1, so 0x1 & 0x8 is zero and the card
    // listener is skipped, while 0x1 & 0x9 is nonzero and the text updates; 0x8 from invalidateAll
    // passes both tests.
    if ((dirtyFlags & 0x8L) != 0) {
      this.card.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.itemText, itemText);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    co.galtefen.alsma.data.model.IClickable clickable = mClickable;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    boolean clickListenerJavaLangObjectNull = false;

    clickListenerJavaLangObjectNull = (clickListener) != (null);
    // A null listener makes the click do nothing; a null item is forwarded unchanged.
    if (clickListenerJavaLangObjectNull) {
      clickListener.onItemClick(clickable);
    }
  }
}
