/*
 * Declares the binding type for the chat activity form row with four bindable values: text, image,
 * image placeholder and click listener. Each has a getter here and an abstract setter that the
 * subclass fills in to store and apply it. Unlike the calendar button binding, no view fields are
 * exposed; the static inflate and bind factories pass this row's layout resource to
 * DataBindingUtil, using the default component when none is given.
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

public abstract class FormViewChatActivityBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mText;

  @Bindable
  protected ImageData mImage;

  @Bindable
  protected Drawable mImagePlaceholder;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * No view references are passed because none of this layout's views are exposed as public
   * fields.
   */
  protected FormViewChatActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setImage(@Nullable ImageData image);

  @Nullable
  public ImageData getImage() {
    return mImage;
  }

  public abstract void setImagePlaceholder(@Nullable Drawable imagePlaceholder);

  @Nullable
  public Drawable getImagePlaceholder() {
    return mImagePlaceholder;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if DataBindingUtil maps this layout resource to a subclass of this type.
    return (FormViewChatActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_chat_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return (FormViewChatActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_chat_activity, null, false, bindingComponent);
  }

  public static FormViewChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FormViewChatActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewChatActivityBinding)bind(bindingComponent, view, co.galtefen.R.layout.form_view_chat_activity);
  }
}
