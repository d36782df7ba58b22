/*
 * Shows or hides the frame ImageView from the nullable isFrameVisible value; the avatar is mapped
 * but never changed. setIsFrameVisible sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock and updates the frame's visibility when either bit is
 * present.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemGroupVideoCallerViewBindingImpl extends ItemGroupVideoCallerViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the avatar is found by its id, in slot 2; slots 0 and 1 hold the bound root and frame
    // views located during mapping.
    sViewsWithIds.put(R.id.user_image, 2);
  }
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  public ItemGroupVideoCallerViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the FrameLayout root, the frame ImageView and the avatar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemGroupVideoCallerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone satisfies the 0x3 check in executeBindings, so the first pass always applies
        // the visibility.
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
    // 180 is the generated id of isFrameVisible; any other id returns false.
    if (180 == variableId) {
      setIsFrameVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setIsFrameVisible(@Nullable Boolean IsFrameVisible) {
    this.mIsFrameVisible = IsFrameVisible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(180);
    // notifyPropertyChanged tells observers about 180; the view is only updated on the rebind
    // requested after it.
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
    // localize variables for thread safety
    // isFrameVisible
    Boolean isFrameVisible = mIsFrameVisible;
    // androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible
    boolean androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible = false;
    // androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible ? View.VISIBLE : View.GONE
    int androidxDatabindingViewDataBindingSafeUnboxIsFrameVisibleViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {

      // safeUnbox turns null into false, so an unset value hides the frame. For example, null
      // gives false and GONE, while TRUE gives VISIBLE.
      androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible = androidx.databinding.ViewDataBinding.safeUnbox(isFrameVisible);
      if((dirtyFlags & 0x3L) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible) {
          // Bits 0x4/0x8 record the branch on the local copy only and are not read again.
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      androidxDatabindingViewDataBindingSafeUnboxIsFrameVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsFrameVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Only the frame's visibility is updated; the root and the avatar keep whatever the layout
      // set.
      this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsFrameVisibleViewVISIBLEViewGONE);
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
}
