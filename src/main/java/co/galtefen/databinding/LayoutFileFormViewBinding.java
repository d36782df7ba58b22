/*
 * Declares the typed binding for the file form layout. It exposes the action button and holds
 * seven bound values: an image to load, its placeholder drawable, a hint, a flag for whether an
 * action is offered, and three click listeners. The subclass implements the setters and turns
 * these values into view updates. Callers obtain an instance from the inflate or bind factories
 * and then assign the values.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutFileFormViewBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView actionButton;

  /**
   * Image passed, together with the placeholder and a size, to the hint view's top-drawable
   * loader. It is null until set.
   */
  @Bindable
  protected ImageData mLoadTopImage;

  @Bindable
  protected Drawable mLoadImagePlaceholder;

  /**
   * Spanned rather than String, so styling spans in the hint reach the text view.
   */
  @Bindable
  protected Spanned mHint;

  /**
   * A primitive that reads false until setHasAction is called. It decides which of the hint view
   * and the action frame is shown.
   */
  @Bindable
  protected boolean mHasAction;

  /**
   * Click listener placed on the hint view.
   */
  @Bindable
  protected View.OnClickListener mSelectClickListener;

  @Bindable
  protected View.OnClickListener mViewClickListener;

  /**
   * Click listener placed on the frame that is visible when an action is offered, not on
   * actionButton.
   */
  @Bindable
  protected View.OnClickListener mActionClickListener;

  protected LayoutFileFormViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  /**
   * Implemented in the subclass, whose setters define which views each value updates.
   */
  public abstract void setActionClickListener(@Nullable View.OnClickListener actionClickListener);

  public abstract void setHasAction(boolean hasAction);

  public abstract void setHint(@Nullable Spanned hint);

  public abstract void setLoadImagePlaceholder(@Nullable Drawable loadImagePlaceholder);

  public abstract void setLoadTopImage(@Nullable ImageData loadTopImage);

  public abstract void setSelectClickListener(@Nullable View.OnClickListener selectClickListener);

  public abstract void setViewClickListener(@Nullable View.OnClickListener viewClickListener);

  /**
   * The getters return the stored fields as they are, including null before the matching setter
   * runs.
   */
  @Nullable
  public ImageData getLoadTopImage() {
    return mLoadTopImage;
  }

  @Nullable
  public Drawable getLoadImagePlaceholder() {
    return mLoadImagePlaceholder;
  }

  @Nullable
  public Spanned getHint() {
    return mHint;
  }

  public boolean getHasAction() {
    return mHasAction;
  }

  @Nullable
  public View.OnClickListener getSelectClickListener() {
    return mSelectClickListener;
  }

  @Nullable
  public View.OnClickListener getViewClickListener() {
    return mViewClickListener;
  }

  @Nullable
  public View.OnClickListener getActionClickListener() {
    return mActionClickListener;
  }

  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent. The four-argument overload accepts a
    // different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so every factory here produces a binding for layout_file_form_view.
    return DataBindingUtil.<LayoutFileFormViewBinding>inflate(inflater, R.layout.layout_file_form_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFileFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Creates a detached root with no parent layout params, and the caller must attach it.
    return DataBindingUtil.<LayoutFileFormViewBinding>inflate(inflater, R.layout.layout_file_form_view, null, false, bindingComponent);
  }

  public static LayoutFileFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFileFormViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from layout_file_form_view.
    return (LayoutFileFormViewBinding)bind(bindingComponent, view, R.layout.layout_file_form_view);
  }
}
