/*
 * Concrete carousel binding that turns the style and no-indicator values into view state: the bar
 * view's visibility and tint, and the indicator container's visibility and background tint.
 * Setters and style property changes set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. The style is registered as an observed object in slot 0, so its own property
 * notifications reach onFieldChange and mark only the affected bits. Bit 0x20 means a full refresh
 * and is part of every mask that executeBindings tests.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.StyleableCardView;

public class ItemCarouselBindingImpl extends ItemCarouselBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the constraint layout and pager need id lookups, at binding slots 3 and 4. Slots 0 to 2
    // are found through the tags the layout carries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraint_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  // views
  @NonNull
  private final View boundView2;

  public ItemCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has five slots: card 0, indicator container 1, bar view 2, constraint layout 3 and
    // pager 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCarouselBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[3]
        , (StyleableCardView) bindings[0]
        , (LinearLayout) bindings[1]
        , (ViewPager) bindings[4]
        );
    this.boundView2 = (View) bindings[2];
    // The tags served only to locate these views during mapBindings, so they are cleared
    // afterwards.
    this.boundView2.setTag(null);
    this.root.setTag(null);
    this.selectIndicatorContainer.setTag(null);
    setRootTag(root);
    // Everything starts dirty, so the first executeBindings applies every value, including the
    // defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are replaced rather than ORed, because 0x20 alone selects every branch of
        // executeBindings.
        mDirtyFlags = 0x20L;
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
      case 97 :
        setIsNoIndicator((boolean) variable);
        return true;
      case 140 :
        setStyle((CarouselContainerStyle) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setIsNoIndicator(boolean IsNoIndicator) {
    this.mIsNoIndicator = IsNoIndicator;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public void setStyle(@Nullable CarouselContainerStyle Style) {
    // Moves the slot 0 listener from the previous style to this one, so later property changes on
    // the new style arrive in onFieldChange.
    updateRegistration(0, Style);
    this.mStyle = Style;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(140);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStyle((CarouselContainerStyle) object, fieldId);
    }
    return false;
  }
  // maps a property change of the style to its dirty flag
  private boolean onChangeStyle(CarouselContainerStyle Style, int fieldId) {
    // Field id 0 means every property changed, so the whole-style bit is set. The other ids each
    // mark one property, per the flag map: 0x4 container color, 0x8 bar flag, 0x10 line color.
    // Unknown ids return false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 46) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 217) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 75) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a setter called during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isNoIndicator = mIsNoIndicator;
    CarouselContainerStyle style = mStyle;
    boolean styleNoBarStyle = false;
    int styleLineColor = 0;
    int styleContainerBgColor = 0;
    int isNoIndicatorViewGONEViewVISIBLE = 0;
    int styleNoBarStyleViewGONEViewVISIBLE = 0;

    // Mask 0x22 covers isNoIndicator or a full refresh. For example, after setIsNoIndicator(true)
    // the flags are 0x2, so the indicator container turns GONE while every style-driven update is
    // skipped.
    if ((dirtyFlags & 0x22L) != 0) {

        if ((dirtyFlags & 0x22L) != 0) {
          if(isNoIndicator) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
        }

        // read isNoIndicator ? View.GONE : View.VISIBLE
        isNoIndicatorViewGONEViewVISIBLE = ((isNoIndicator) ? (View.GONE) : (View.VISIBLE));
    }
    // Mask 0x3d gathers the style (0x1), its three properties and a full refresh, and each inner
    // mask reads only the getter that feeds it. With a null style the values stay false and 0, so
    // the bar is shown and both tints receive 0.
    if ((dirtyFlags & 0x3dL) != 0) {

        // Mask 0x29 covers the style, noBarStyle or a full refresh. For example, a change to
        // lineColor alone gives 0x10, which skips this block and the bar visibility update.
        if ((dirtyFlags & 0x29L) != 0) {

                if (style != null) {
                        // read style.noBarStyle
                        styleNoBarStyle = style.isNoBarStyle();
                }

            if ((dirtyFlags & 0x29L) != 0) {
                if(styleNoBarStyle) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read style.noBarStyle ? View.GONE : View.VISIBLE
                styleNoBarStyleViewGONEViewVISIBLE = ((styleNoBarStyle) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (style != null) {
                        // read style.lineColor
                        styleLineColor = style.getLineColor();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (style != null) {
                        // read style.containerBgColor
                        styleContainerBgColor = style.getContainerBgColor();
                }
        }
    }
    // Views are written only after every value has been read, and each write is guarded by the
    // same mask as the value it uses.
    if ((dirtyFlags & 0x29L) != 0) {

        this.boundView2.setVisibility(styleNoBarStyleViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        BindingAdapters.setTintBg(this.boundView2, styleLineColor);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        this.selectIndicatorContainer.setVisibility(isNoIndicatorViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        BindingAdapters.setTintBg(this.selectIndicatorContainer, styleContainerBgColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): style
      flag 1 (0x2L): isNoIndicator
      flag 2 (0x4L): style.containerBgColor
      flag 3 (0x8L): style.noBarStyle
      flag 4 (0x10L): style.lineColor
      flag 5 (0x20L): null
      flag 6 (0x40L): isNoIndicator ? View.GONE : View.VISIBLE
      flag 7 (0x80L): isNoIndicator ? View.GONE : View.VISIBLE
      flag 8 (0x100L): style.noBarStyle ? View.GONE : View.VISIBLE
      flag 9 (0x200L): style.noBarStyle ? View.GONE : View.VISIBLE
    flag mapping end*/
}
