/*
 * Concrete binding that applies the indicator's values to its views: the number text and its
 * color, plus a marker view tinted with the selected color and shown only while checked. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings reads and
 * clears the bits and runs only the view updates whose inputs changed, with 0x10 forcing all of
 * them. No observable objects are bound, so onFieldChange has nothing to handle.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemCarouselDefaultIndicatorBindingImpl extends ItemCarouselDefaultIndicatorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null, so every view is located through binding tags with no id lookup.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout boundView0;

  @NonNull
  private final View boundView2;

  public ItemCarouselDefaultIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: root frame 0, number 1 and marker 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCarouselDefaultIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AbsTextView) bindings[1]
        );
    this.boundView0 = (FrameLayout) bindings[0];
    this.boundView0.setTag(null);
    this.boundView2 = (View) bindings[2];
    this.boundView2.setTag(null);
    this.number.setTag(null);
    setRootTag(root);
    // Everything starts dirty, so the first pass sets the text, the colors and the visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
      case 55 :
        setNumberText((java.lang.String) variable);
        return true;
      case 48 :
        setDefaultTextColor((int) variable);
        return true;
      case 204 :
        setSelectedTextColor((int) variable);
        return true;
      case 77 :
        setIsChecked((boolean) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setNumberText(@Nullable String NumberText) {
    this.mNumberText = NumberText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setDefaultTextColor(int DefaultTextColor) {
    this.mDefaultTextColor = DefaultTextColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public void setSelectedTextColor(int SelectedTextColor) {
    this.mSelectedTextColor = SelectedTextColor;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(204);
    super.requestRebind();
  }

  @Override
  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step keeps any bits set during binding for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String numberText = mNumberText;
    int defaultTextColor = mDefaultTextColor;
    int selectedTextColor = mSelectedTextColor;
    boolean isChecked = mIsChecked;
    int isCheckedViewVISIBLEViewGONE = 0;
    int isCheckedSelectedTextColorDefaultTextColor = 0;

    // Mask 0x1e covers either color, isChecked or a full refresh, which are the inputs of the
    // chosen text color. For example, with isChecked true, selected 5 and default 7, the text
    // color is 5; with isChecked false it is 7.
    if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x1eL) != 0) {
                if(isChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


        if ((dirtyFlags & 0x18L) != 0) {
            if(isChecked) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read isChecked ? selectedTextColor : defaultTextColor
        isCheckedSelectedTextColorDefaultTextColor = ((isChecked) ? (selectedTextColor) : (defaultTextColor));
        // Visibility depends only on isChecked (0x8) or a full refresh, so a color change alone
        // leaves visibility as it was.
        if ((dirtyFlags & 0x18L) != 0) {
            // read isChecked ? View.VISIBLE : View.GONE
            isCheckedViewVISIBLEViewGONE = ((isChecked) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // The tint follows selectedTextColor (0x4) whatever the checked state, so the marker keeps the
    // selected color even while it is GONE.
    if ((dirtyFlags & 0x14L) != 0) {

        BindingAdapters.setTintSrcAtop(this.boundView2, selectedTextColor);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        this.boundView2.setVisibility(isCheckedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1eL) != 0) {

        BindingAdapters.setTextColor(this.number, isCheckedSelectedTextColorDefaultTextColor);
    }
    // Mask 0x11 covers numberText or a full refresh, so a color or checked change does not reset
    // the text.
    if ((dirtyFlags & 0x11L) != 0) {

        TextViewBindingAdapter.setText(this.number, numberText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This always returns false, since the binding has no observed-object slots to report changes.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): numberText
      flag 1 (0x2L): defaultTextColor
      flag 2 (0x4L): selectedTextColor
      flag 3 (0x8L): isChecked
      flag 4 (0x10L): null
      flag 5 (0x20L): isChecked ? selectedTextColor : defaultTextColor
      flag 6 (0x40L): isChecked ? selectedTextColor : defaultTextColor
      flag 7 (0x80L): isChecked ? View.VISIBLE : View.GONE
      flag 8 (0x100L): isChecked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
