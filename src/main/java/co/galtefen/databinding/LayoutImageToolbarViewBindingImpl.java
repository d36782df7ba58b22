/*
 * Implements the image toolbar binding: setters record a dirty bit (0x1 click listener, 0x2 image,
 * 0x4 gravity), and executeBindings pushes only the changed values onto the ImageView. Bit 0x8
 * marks a full invalidate, set by the constructor. The first pass therefore applies layout
 * gravity, listener and image resource together, using whatever values are stored then. Flag
 * access is guarded by the instance lock.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutImageToolbarViewBindingImpl extends LayoutImageToolbarViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public LayoutImageToolbarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are collected: index 0 is the root FrameLayout and index 1 the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutImageToolbarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (99 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (67 == variableId) {
      // The (int) cast unboxes an Integer, so a null value here throws NullPointerException rather
      // than setting 0.
      setImage((int) variable);
    }
    else if (113 == variableId) {
      setGravity((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }
  @Override
  public void setImage(int Image) {
    this.mImage = Image;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }
  @Override
  public void setGravity(int Gravity) {
    this.mGravity = Gravity;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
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
    android.view.View.OnClickListener clickListener = mClickListener;
    int image = mImage;
    int gravity = mGravity;

    // 0xc is gravity or full invalidate. Example: setGravity alone leaves 0x4, which matches here
    // but not the 0x9 or 0xa tests below, so only the layout gravity is applied.
    if ((dirtyFlags & 0xcL) != 0) {
        co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setLayoutGravity(this.imageView, gravity);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.imageView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The stored int is passed as a resource id; it is reapplied only when the image bit or a
        // full invalidate is set.
        this.imageView.setImageResource(image);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
