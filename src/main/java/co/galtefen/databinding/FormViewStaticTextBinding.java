/*
 * Declares the bindable state and entry points for the form_view_static_text layout: one
 * ContentTextView, a text and a font name, with the setters left to the implementation. Every
 * inflate and bind overload goes through DataBindingUtil with that layout id, using the default
 * DataBindingComponent when none is given.
 */
package co.galtefen.databinding;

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
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class FormViewStaticTextBinding extends ViewDataBinding {
  @NonNull
  public final ContentTextView textView;

  @Bindable
  protected CharSequence mText;

  @Bindable
  protected String mFontName;

  /**
   * localFieldCount is passed on to ViewDataBinding and sizes its table of observed fields.
   */
  protected FormViewStaticTextBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ContentTextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }

  /**
   * Implementations store the value in mText, which getText returns directly.
   */
  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setFontName(@Nullable String fontName);

  @Nullable
  public String getFontName() {
    return mFontName;
  }

  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params, as in LayoutInflater.
   */
  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FormViewStaticTextBinding>inflate(inflater, R.layout.form_view_static_text, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static FormViewStaticTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FormViewStaticTextBinding>inflate(inflater, R.layout.form_view_static_text, null, false, component);
  }

  public static FormViewStaticTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FormViewStaticTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from form_view_static_text.
    return (FormViewStaticTextBinding)bind(component, view, R.layout.form_view_static_text);
  }
}
