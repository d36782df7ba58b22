/*
 * Concrete binding for the map container layout: it maps two views, the root RelativeLayout in
 * slot 0 and the placeholder FrameLayout in slot 1, and hands the placeholder to the base class.
 * Dirty-flag bookkeeping only ever holds the full-rebind bit, because the toolbar configuration is
 * stored without marking anything and executeBindings writes nothing to the views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMeridianMapContainerBindingImpl extends FragmentMeridianMapContainerBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The placeholder is located by id and put in slot 1; slot 0 is the root, hence the 2 slots
    // requested from mapBindings below.
    sViewsWithIds.put(co.galtefen.R.id.meridian_map_placeholder, 1);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentMeridianMapContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentMeridianMapContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates this instance with the root so DataBindingUtil.getBinding on that view returns
    // it.
    setRootTag(root);
    // Runs after the field initializer of mDirtyFlags, so the all-ones start value is replaced by
    // 0x2 and a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings return
        // true.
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
    // 186 is the id FragmentPasswordBindingImpl notifies for its toolbar config; any other id
    // returns false to tell the caller this layout has no such variable.
    if (186 == variableId) {
      setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
    // Only stores the value: no dirty bit, property notification or rebind request follows.
    this.mToolbarConfig = ToolbarConfig;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (count 0 in the constructor), so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock makes hasPendingBindings return false until invalidateAll runs
      // again.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
