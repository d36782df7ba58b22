/*
 * Declares the binding for the image toolbar layout: one ImageView plus three @Bindable values, an
 * int gravity, an int image and a click listener, each with a getter and an abstract setter. The
 * static inflate and bind overloads all resolve to layout_image_toolbar_view through
 * DataBindingUtil or ViewDataBinding.bind. They fall back to DataBindingUtil's default component
 * when none is given. The int fields read 0 and the listener null until a setter stores a value.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutImageToolbarViewBinding extends ViewDataBinding {
  @Bindable
  protected int mGravity;
  @Bindable
  protected int mImage;
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The ImageView arrives already found by the subclass, so this class only keeps the reference.
   */
  protected LayoutImageToolbarViewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount,
      ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public int getGravity() {
    return mGravity;
  }

  public int getImage() {
    return mImage;
  }

  public abstract void setGravity(int gravity);

  public abstract void setImage(int image);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false means the view is created detached.
    return (LayoutImageToolbarViewBinding)androidx.databinding.DataBindingUtil.<LayoutImageToolbarViewBinding>inflate(inflater, co.galtefen.R.layout.layout_image_toolbar_view, null, false, component);
  }

  @NonNull
  public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (LayoutImageToolbarViewBinding)androidx.databinding.DataBindingUtil.<LayoutImageToolbarViewBinding>inflate(inflater, co.galtefen.R.layout.layout_image_toolbar_view, root, attachToRoot, component);
  }

  public static LayoutImageToolbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutImageToolbarViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutImageToolbarViewBinding)bind(component, view, co.galtefen.R.layout.layout_image_toolbar_view);
  }

  /**
   * Final public reference, set once in the constructor, for callers that need the view directly.
   */
  @NonNull
  public final ImageView imageView;
}
