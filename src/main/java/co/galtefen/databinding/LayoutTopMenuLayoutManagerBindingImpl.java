/*
 * Implements the top-menu binding with a bit mask of pending changes that executeBindings applies
 * to the scroll view. setIsVisible sets bit 0x2, and setMenuConfiguration sets 0x1 and also
 * registers the configuration as observable slot 0, so change notifications from it set 0x1 again
 * through onFieldChange. invalidateAll sets 0x4, which both masks in executeBindings include. Each
 * pass turns visibility into VISIBLE or GONE and pushes the menu style's background color and the
 * configuration's padding to the scroll view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class LayoutTopMenuLayoutManagerBindingImpl extends LayoutTopMenuLayoutManagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only menu_container is looked up by id, into slot 1; slot 0 is filled without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu_container, 1);
  }

  /**
   * Replaced by 0x4 through invalidateAll in the constructor, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;
  public LayoutTopMenuLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutTopMenuLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the observable menu configuration kept in slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.HorizontalScrollView) bindings[0]
        );
    this.scrollableView.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 76 goes to setIsVisible and id 164 to setMenuConfiguration; other ids return false. The
      // Boolean cast accepts null, which later unboxes as false.
      if (76 == variableId) {
        setIsVisible((Boolean) variable);
      }
      else if (164 == variableId) {
        setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  public void setIsVisible(@Nullable Boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  public void setMenuConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
    // Moves the property listener from the previous configuration to the new one in slot 0;
    // without it, changes inside the configuration would not mark the binding dirty.
    updateRegistration(0, MenuConfiguration);
    this.mMenuConfiguration = MenuConfiguration;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(164);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change sets 0x1 and returns true; a change reported for one specific
   * property id returns false and leaves the flags untouched.
   */
  private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
    // field id 0 stands for any property change
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isVisible = mIsVisible;
    int isVisibleViewVISIBLEViewGONE = 0;
    android.graphics.Rect menuConfigurationPadding = null;
    boolean safeUnboxIsVisible = false;
    int menuConfigurationMenuStyleBackgroundColor = 0;
    co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
    co.galtefen.alsma.presentation.model.MenuStyle menuConfigurationMenuStyle = null;

    // Bits 0x2 or 0x4 recompute visibility; safeUnbox turns a null Boolean into false, so null
    // results in View.GONE.
    if ((dirtyFlags & 0x6L) != 0) {

                // read isVisible
                isVisible = mIsVisible;

                // read safeUnbox(isVisible)
                safeUnboxIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
      if((dirtyFlags & 0x6L) != 0) {
        if(safeUnboxIsVisible) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

        // read safeUnbox(isVisible) ? View.VISIBLE : View.GONE
        isVisibleViewVISIBLEViewGONE = safeUnboxIsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Mask 0x5 covers the configuration bit and invalidateAll. A null configuration or null style
    // leaves the color at 0 and the padding null, so clearing the configuration gives a
    // transparent background.
    if ((dirtyFlags & 0x5L) != 0) {

        if (menuConfiguration != null) {
            // read menuConfiguration.padding
            menuConfigurationPadding = menuConfiguration.getPadding();
        }

                if (menuConfiguration != null) {
                    // read menuConfiguration.menuStyle
                    menuConfigurationMenuStyle = menuConfiguration.getMenuStyle();
                }

                if (menuConfigurationMenuStyle != null) {
                    // read menuConfiguration.menuStyle.backgroundColor
                    menuConfigurationMenuStyleBackgroundColor = menuConfigurationMenuStyle.getBackgroundColor();
                }
    }
    // Applied only on 0x2 or 0x4, so a configuration change alone leaves visibility as it was.
    if ((dirtyFlags & 0x6L) != 0) {

        this.scrollableView.setVisibility(isVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Color and padding share one mask, so both are rewritten together on any configuration
        // change, even when only one differs.
        this.scrollableView.setBackgroundColor(menuConfigurationMenuStyleBackgroundColor);
        co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setPadding(this.scrollableView, menuConfigurationPadding);
    }
  }
}
