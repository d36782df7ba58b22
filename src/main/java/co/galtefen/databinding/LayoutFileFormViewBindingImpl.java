/*
 * Implements the file form binding by turning its bound values into updates on a styleable root, a
 * hint text view, an action frame and the action button. Setters such as setHint store the value,
 * set their own bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * that mask and runs only the updates whose mask overlaps it. Bit 0x80 stands for a full refresh
 * and appears in every mask, so the constructor's invalidateAll applies everything once. No field
 * is observed for property changes, so values change only through the setters.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class LayoutFileFormViewBindingImpl extends LayoutFileFormViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both are null: there are no included layouts and no views looked up by id, so all four views
    // come from mapBindings alone.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final co.galtefen.alsma.presentation.view.StyleableFrameLayout mboundView0;
  @NonNull
  private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
  @NonNull
  private final android.widget.FrameLayout mboundView2;

  public LayoutFileFormViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, with indexes 0 to 3 holding the root frame, the hint text view, the action frame
    // and the action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutFileFormViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
      , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
      );
    this.actionButton.setTag(null);
    this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is the full-refresh bit and is included in every mask in executeBindings.
        mDirtyFlags = 0x80L;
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
    // Maps each accepted variable id to its setter. Unknown ids return false, and a value of the
    // wrong type throws ClassCastException.
    if (118 == variableId) {
      setSelectClickListener((View.OnClickListener) variable);
    }
    else if (81 == variableId) {
      setHint((Spanned) variable);
    }
    else if (152 == variableId) {
      setViewClickListener((View.OnClickListener) variable);
    }
    else if (61 == variableId) {
      setActionClickListener((View.OnClickListener) variable);
    }
    else if (149 == variableId) {
      // The Boolean is unboxed, so a null value for id 149 throws NullPointerException.
      setHasAction((Boolean) variable);
    }
    else if (188 == variableId) {
      setLoadImagePlaceholder((Drawable) variable);
    }
    else if (197 == variableId) {
      setLoadTopImage((ImageData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectClickListener(@Nullable View.OnClickListener SelectClickListener) {
    this.mSelectClickListener = SelectClickListener;
    synchronized(this) {
      // Bits used by executeBindings: 0x1 select listener, 0x2 hint, 0x8 action listener, 0x10
      // hasAction, 0x20 placeholder, 0x40 image, 0x80 everything.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public void setHint(@Nullable Spanned Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  public void setViewClickListener(@Nullable View.OnClickListener ViewClickListener) {
    this.mViewClickListener = ViewClickListener;
  }

  @Override
  public void setActionClickListener(@Nullable View.OnClickListener ActionClickListener) {
    this.mActionClickListener = ActionClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public void setHasAction(boolean HasAction) {
    this.mHasAction = HasAction;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public void setLoadImagePlaceholder(@Nullable Drawable LoadImagePlaceholder) {
    this.mLoadImagePlaceholder = LoadImagePlaceholder;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(188);
    super.requestRebind();
  }

  @Override
  public void setLoadTopImage(@Nullable ImageData LoadTopImage) {
    this.mLoadTopImage = LoadTopImage;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under one lock, so a change made meanwhile is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once into a local, and every update in this pass uses those values.
    android.view.View.OnClickListener selectClickListener = mSelectClickListener;
    Spanned hint = mHint;
    android.view.View.OnClickListener actionClickListener = mActionClickListener;
    boolean hasAction = mHasAction;
    Drawable loadImagePlaceholder = mLoadImagePlaceholder;
    ImageData loadTopImage = mLoadTopImage;
    int hasActionViewVISIBLEViewGONE = 0;
    int hasActionViewVISIBLEViewGONEAbsTextViewAndroidViewGONEAbsTextViewAndroidViewVISIBLE = 0;
    float loadTopImageMboundView1AndroidDimenFormItemFileImageLoadImageSize = 0f;

    if ((dirtyFlags & 0x90L) != 0) {
        if((dirtyFlags & 0x90L) != 0) {
            // Example: hasAction true makes the hint view GONE and the action frame VISIBLE, and
            // false gives the reverse, so exactly one of the two shows.
            if(hasAction) {
                    dirtyFlags |= 0x200L | 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L | 0x400L;
            }
        }


        // read hasAction ? View.VISIBLE : View.GONE
        hasActionViewVISIBLEViewGONE = ((hasAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read hasAction ?  View.GONE :  View.VISIBLE
        hasActionViewVISIBLEViewGONEAbsTextViewAndroidViewGONEAbsTextViewAndroidViewVISIBLE = ((hasAction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        // The size is re-read whenever the image, the placeholder or a full refresh is pending,
        // because the loader call below takes all three together. getDimension returns the value
        // scaled to pixels for the current display.
        if ((dirtyFlags & 0xe0L) != 0) {
            // read @dimen/form_item_file_image_load_image_size
            loadTopImageMboundView1AndroidDimenFormItemFileImageLoadImageSize = mboundView1.getResources().getDimension(R.dimen.form_item_file_image_load_image_size);
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {

      // The button label comes from a fixed resource, so it is set only on a full refresh.
      BindingAdapters.setText(this.actionButton, SR.download_file_btn);
    }
    if ((dirtyFlags & 0x81L) != 0) {

      // A null listener replaces any earlier click listener on the hint view with none.
      this.mboundView1.setOnClickListener(selectClickListener);
    }
    if ((dirtyFlags & 0x82L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, hint);
    }
    if ((dirtyFlags & 0x90L) != 0) {

      // Both visibilities come from the same flag and are applied in the same pass, keeping the
      // two views mutually exclusive.
      this.mboundView1.setVisibility(hasActionViewVISIBLEViewGONEAbsTextViewAndroidViewGONEAbsTextViewAndroidViewVISIBLE);
      this.mboundView2.setVisibility(hasActionViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      // Image, size and placeholder go in one call, so a change to any of them re-runs the whole
      // load.
      CustomDataBindingAdapter.loadableDrawableTop(this.mboundView1, loadTopImage, loadTopImageMboundView1AndroidDimenFormItemFileImageLoadImageSize, loadImagePlaceholder);
    }
    if ((dirtyFlags & 0x88L) != 0) {

      // The action listener is attached to the frame that wraps the action, not to actionButton
      // itself.
      this.mboundView2.setOnClickListener(actionClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so property changes never trigger a rebind here and only the setters
    // do.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
