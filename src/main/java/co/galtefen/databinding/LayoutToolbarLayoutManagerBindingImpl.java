/*
 * Implements the toolbar binding by keeping pending changes in a bit mask and applying them to the
 * ToolbarHolder in executeBindings. Setters store the value, set their bit (0x1 height, 0x2
 * configuration), notify listeners and request a rebind; invalidateAll sets 0x4, which every mask
 * in executeBindings includes, so a full pass touches both properties. executeBindings copies and
 * clears the mask under the lock, then applies the height through a project adapter and a
 * background that is null whenever the configuration is nested.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutToolbarLayoutManagerBindingImpl extends LayoutToolbarLayoutManagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set, but the constructor replaces it with 0x4 through invalidateAll, so
   * the first pass still rebinds everything.
   */
  private long mDirtyFlags = -1L;
  public LayoutToolbarLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the root for one view, which lands in bindings[0] and becomes the
    // ToolbarHolder.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private LayoutToolbarLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder) bindings[0]
        );
    // Resets the view's tag once mapBindings has located it, then setRootTag ties the root view to
    // this binding.
    this.toolbarHolder.setTag(null);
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
      // Id 11 goes to setHeight and id 172 to setToolbarConfiguration; any other id returns false.
      // A null passed for id 11 throws when the cast unboxes it to int.
      if (11 == variableId) {
        setHeight((int) variable);
      }
      else if (172 == variableId) {
        setToolbarConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  public void setHeight(int Height) {
    this.mHeight = Height;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setToolbarConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfiguration) {
    this.mToolbarConfiguration = ToolbarConfiguration;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(172);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing inside the lock means a setter called during this pass sets a fresh bit
    // and schedules another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int height = mHeight;
    co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarConfigurationToolbarStyle = null;
    boolean toolbarConfigurationIsNested = false;
    android.graphics.drawable.Drawable toolbarConfigurationToolbarStyleBackground = null;
    android.graphics.drawable.Drawable toolbarConfigurationIsNestedToolbarStyleBackground = null;
    co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = mToolbarConfiguration;

    // Bits 0x2 or 0x4 mean the configuration may have changed; a null configuration is read as not
    // nested.
    if ((dirtyFlags & 0x6L) != 0) {

                if (toolbarConfiguration != null) {
                    // read toolbarConfiguration.isNested()
                    toolbarConfigurationIsNested = toolbarConfiguration.isNested();
                }
      // Records which branch of the nested conditional is live, 0x10 for nested and 0x8 for not
      // nested, so the style is read only when its background will be used. Example: a non-nested
      // configuration after invalidateAll gives 0x4 | 0x8.
      if((dirtyFlags & 0x6L) != 0) {
        if(toolbarConfigurationIsNested) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
    }
    // Reached only for a non-nested or null configuration; a null configuration or null style
    // leaves the background null.
    if ((dirtyFlags & 0x8L) != 0) {

        if (toolbarConfiguration != null) {
            // read toolbarConfiguration.getToolbarStyle()
            toolbarConfigurationToolbarStyle = toolbarConfiguration.getToolbarStyle();
        }

                if (toolbarConfigurationToolbarStyle != null) {
                    // read toolbarConfiguration.getToolbarStyle().getBackground()
                    toolbarConfigurationToolbarStyleBackground = toolbarConfigurationToolbarStyle.getBackground();
                }
    }

    // A nested configuration always yields a null background, which clears any drawable set on an
    // earlier pass.
    if ((dirtyFlags & 0x6L) != 0) {

        // read !toolbarConfiguration.isNested() ? toolbarConfiguration.getToolbarStyle().getBackground() : null
        toolbarConfigurationIsNestedToolbarStyleBackground = toolbarConfigurationIsNested ? null : toolbarConfigurationToolbarStyleBackground;
    }
    // Mask 0x5 covers setHeight (0x1) and invalidateAll (0x4), so a configuration-only change
    // (0x2) leaves the height alone.
    if ((dirtyFlags & 0x5L) != 0) {

        co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.toolbarHolder, height);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbarHolder, toolbarConfigurationIsNestedToolbarStyleBackground);
    }
  }

  /**
   * Neither input is registered as an observable, so no field callback marks anything dirty;
   * changes inside the configuration need another setter call.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
