/*
 * Declares the binding for the form toolbar layout: four @Bindable values (custom text color,
 * placeholder drawable, text, left image) with getters, the single title view, and static
 * factories. Each inflate overload ends at DataBindingUtil.inflate with the
 * layout_form_toolabr_view resource and a binding component, using DataBindingUtil's default
 * component when none is passed. Each bind overload ends at ViewDataBinding.bind with the same
 * resource. Setters are abstract, so storing a value and scheduling the view update are left to
 * the subclass; the getters return the stored fields, null until a setter runs.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class LayoutFormToolabrViewBinding extends ViewDataBinding {
  @Bindable
  protected CR mCustomTextColor;
  @Bindable
  protected Drawable mPlaceholder;
  @Bindable
  protected String mText;
  @Bindable
  protected ImageData mLeftImage;

  /**
   * localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks; title is the view the subclass has already taken from the mapped bindings.
   */
  protected LayoutFormToolabrViewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount,
      LabelTextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }

  public abstract void setCustomTextColor(@Nullable CR customTextColor);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setPlaceholder(@Nullable Drawable placeholder);

  public abstract void setText(@Nullable String text);

  public abstract void setLeftImage(@Nullable ImageData leftImage);

  @Nullable
  public ImageData getLeftImage() {
    return mLeftImage;
  }

  @Nullable
  public Drawable getPlaceholder() {
    return mPlaceholder;
  }

  @Nullable
  public CR getCustomTextColor() {
    return mCustomTextColor;
  }

  @NonNull
  public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not added to any
    // parent.
    return (LayoutFormToolabrViewBinding)androidx.databinding.DataBindingUtil.<LayoutFormToolabrViewBinding>inflate(inflater, co.galtefen.R.layout.layout_form_toolabr_view, null, false, component);
  }

  @NonNull
  public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (LayoutFormToolabrViewBinding)androidx.databinding.DataBindingUtil.<LayoutFormToolabrViewBinding>inflate(inflater, co.galtefen.R.layout.layout_form_toolabr_view, root, attachToRoot, component);
  }

  public static LayoutFormToolabrViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFormToolabrViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutFormToolabrViewBinding)bind(component, view, co.galtefen.R.layout.layout_form_toolabr_view);
  }

  /**
   * Final and set once in the constructor, so callers can reach the title view directly without a
   * lookup.
   */
  @NonNull
  public final LabelTextView title;
}
