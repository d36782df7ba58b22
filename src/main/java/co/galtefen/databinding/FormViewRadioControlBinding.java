/*
 * Declares the binding for the form_view_radio_control layout. It exposes two views, a row for the
 * control buttons and a label that serves as a title bar, plus six bindable values that fill and
 * style that label. The setters are abstract, so FormViewRadioControlBindingImpl decides how a
 * change reaches the views, while each getter returns the last stored value. The static inflate
 * and bind methods pass the layout id to DataBindingUtil, which builds or attaches the concrete
 * binding. Each overload without a component passes the default one.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewRadioControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlButtonsLayout;

  @NonNull
  public final LabelTextView toolbar;

  @Bindable
  protected String mTitle;

  /**
   * Drives the toolbar's visibility in the subclass: true shows the label, false sets it to GONE.
   */
  @Bindable
  protected boolean mHasTitle;

  @Bindable
  protected ImageData mTitleLeftImage;

  @Bindable
  protected Drawable mTitleImagePlaceholder;

  /**
   * Only the background of the toolbar comes from this style, and a null style binds a null
   * background.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

  /**
   * Chooses between two sets of height, gravity and top padding for the toolbar.
   */
  @Bindable
  protected boolean mIsNotAtView;

  /**
   * Receives the views already found in the inflated tree and keeps them in final fields.
   * localFieldCount tells the base class how many observable fields to watch, and the subclass
   * passes 0.
   */
  protected FormViewRadioControlBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout controlButtonsLayout, LabelTextView toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.controlButtonsLayout = controlButtonsLayout;
    this.toolbar = toolbar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHasTitle(boolean hasTitle);

  public boolean getHasTitle() {
    return mHasTitle;
  }

  public abstract void setTitleLeftImage(@Nullable ImageData titleLeftImage);

  @Nullable
  public ImageData getTitleLeftImage() {
    return mTitleLeftImage;
  }

  public abstract void setTitleImagePlaceholder(@Nullable Drawable titleImagePlaceholder);

  @Nullable
  public Drawable getTitleImagePlaceholder() {
    return mTitleImagePlaceholder;
  }

  public abstract void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle toolbarStyle);

  @Nullable
  public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
    return mToolbarStyle;
  }

  public abstract void setIsNotAtView(boolean isNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is false the returned binding's root is not added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRadioControlBinding>inflate(inflater, R.layout.form_view_radio_control, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static FormViewRadioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRadioControlBinding>inflate(inflater, R.layout.form_view_radio_control, null, false, bindingComponent);
  }

  public static FormViewRadioControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout. The cast holds because the layout id selects
   * this binding type.
   */
  public static FormViewRadioControlBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewRadioControlBinding)bind(bindingComponent, view, R.layout.form_view_radio_control);
  }
}
