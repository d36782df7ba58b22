/*
 * Concrete binding that drives a single CheckBox, the layout's root: it sets the checked state and
 * passes both tints to BindingAdapters.setTintCheckBox. Setters store their value, set one dirty
 * bit and request a rebind. executeBindings takes and clears the bits under the lock and applies
 * only the updates whose inputs changed, with 0x8 forcing both updates.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ItemCarouselDotsIndicatorBindingImpl extends ItemCarouselDotsIndicatorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CheckBox boundView0;

  public ItemCarouselDotsIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has one slot, holding the root CheckBox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemCarouselDotsIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.boundView0 = (CheckBox) bindings[0];
    // The tag was needed only to find the view during mapBindings, so it is cleared.
    this.boundView0.setTag(null);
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
    switch (variableId) {
      case 135 :
        setDefaultTint((int) variable);
        return true;
      case 77 :
        setIsChecked((boolean) variable);
        return true;
      case 151 :
        setSelectedTint((int) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setDefaultTint(int DefaultTint) {
    this.mDefaultTint = DefaultTint;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public void setSelectedTint(int SelectedTint) {
    this.mSelectedTint = SelectedTint;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together keeps any bits set during binding for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int defaultTint = mDefaultTint;
    boolean isChecked = mIsChecked;
    int selectedTint = mSelectedTint;

    // Mask 0xa covers isChecked or a full refresh.
    if ((dirtyFlags & 0xaL) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.boundView0, isChecked);
    }
    // Mask 0xd covers either tint or a full refresh, and both tints are passed together, so
    // changing one reapplies the pair. For example, setSelectedTint alone sets 0x4, which passes
    // this mask but not 0xa, so the checked state is left untouched.
    if ((dirtyFlags & 0xdL) != 0) {

        BindingAdapters.setTintCheckBox(this.boundView0, defaultTint, selectedTint);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This always returns false, since localFieldCount is 0 and no observable object is
    // registered.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): defaultTint
      flag 1 (0x2L): isChecked
      flag 2 (0x4L): selectedTint
      flag 3 (0x8L): null
    flag mapping end*/
}
