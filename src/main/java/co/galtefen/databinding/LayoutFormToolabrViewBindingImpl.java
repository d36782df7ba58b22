/*
 * Implements the form toolbar binding by turning each setter call into a bit in mDirtyFlags, then
 * applying only the affected view updates in executeBindings. Bits 0x1, 0x2, 0x4 and 0x8 mark
 * custom text color, placeholder, text and left image. Bit 0x10 marks a full invalidate, which the
 * constructor triggers so the first pass sets every property. Setters and executeBindings touch
 * the flags only under the instance lock, and each setter ends with requestRebind, which schedules
 * the pass.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;

public class LayoutFormToolabrViewBindingImpl extends LayoutFormToolabrViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public LayoutFormToolabrViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LayoutFormToolabrViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
          , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[0]
        );
    this.title.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
    // Ids not listed return false; a value of the wrong type throws ClassCastException from the
    // cast.
    if (200 == variableId) {
      setCustomTextColor((CR) variable);
    }
    else if (98 == variableId) {
      setPlaceholder((Drawable) variable);
    }
    else if (127 == variableId) {
      setText((String) variable);
    }
    else if (120 == variableId) {
      setLeftImage((ImageData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomTextColor(@Nullable CR CustomTextColor) {
    this.mCustomTextColor = CustomTextColor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Fires the same id that setVariable matches, so observers of this binding see the change; the
    // other setters follow the same order of store, mark, notify, rebind.
    notifyPropertyChanged(200);
    super.requestRebind();
  }
  @Override
  public void setPlaceholder(@Nullable Drawable Placeholder) {
    this.mPlaceholder = Placeholder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }
  @Override
  public void setLeftImage(@Nullable ImageData LeftImage) {
    this.mLeftImage = LeftImage;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(120);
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
    co.galtefen.alsma.presentation.resources.CR customTextColor = mCustomTextColor;
    android.graphics.drawable.Drawable placeholder = mPlaceholder;
    java.lang.String text = mText;
    co.galtefen.alsma.presentation.media.ImageData leftImage = mLeftImage;
    boolean androidxDatabindingViewDataBindingSafeUnboxCustomTextColorNull = false;

    // 0x11 is the color bit plus the invalidate bit. Example: after setText only, dirtyFlags is
    // 0x4, so this block and the color update below are skipped.
    if ((dirtyFlags & 0x11L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxCustomTextColorNull = androidx.databinding.ViewDataBinding.safeUnbox(customTextColor == null);
        if ((dirtyFlags & 0x11L) != 0) {
            if (androidxDatabindingViewDataBindingSafeUnboxCustomTextColorNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }

    // 0x14 is text or full invalidate; a null text is passed through to TextViewBindingAdapter as
    // it is.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.title, text);
    }
    // 0x1a combines placeholder, left image and full invalidate, since the start drawable depends
    // on both values; the image size is read from the dimen resource on each such pass.
    if ((dirtyFlags & 0x1aL) != 0) {
        co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.title, leftImage, this.title.getResources().getDimension(co.galtefen.R.dimen.form_item_title_image_size), placeholder);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        // With no custom color set, CR.mobile_navigation_bar_text_color is used instead, and
        // CR.black is passed as the third argument in both cases.
        co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.title, androidxDatabindingViewDataBindingSafeUnboxCustomTextColorNull ? co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_text_color : customTextColor, co.galtefen.alsma.presentation.resources.CR.black);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
