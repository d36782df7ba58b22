/*
 * Declares the binding for the text toolbar layout: one text view plus seven bindable values
 * (text, two drawables, click listener, gravity, enabled, visibility). A subclass implements the
 * setters and applies the values to the view. The static inflate and bind overloads all resolve
 * layout_text_toolbar_view through DataBindingUtil and cast the result to this type.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutTextToolbarViewBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView toolbarRightEdit;

  /**
   * The bindable fields are protected so that subclass setters can store into them. Each getter
   * returns the last stored value, which reaches the view only once bindings execute.
   */
  @Bindable
  protected CharSequence mText;

  @Bindable
  protected int mDrawableEnd;

  @Bindable
  protected int mDrawableStart;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected int mGravity;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected int mVisibility;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected LayoutTextToolbarViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView toolbarRightEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarRightEdit = toolbarRightEdit;
  }

  public abstract void setText(@Nullable CharSequence Text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setDrawableEnd(int DrawableEnd);

  public int getDrawableEnd() {
    return mDrawableEnd;
  }

  public abstract void setDrawableStart(int DrawableStart);

  public int getDrawableStart() {
    return mDrawableStart;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setGravity(int Gravity);

  public int getGravity() {
    return mGravity;
  }

  public abstract void setEnabled(boolean Enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setVisibility(int Visibility);

  public int getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fall back to the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return (LayoutTextToolbarViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_text_toolbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated view comes back detached, and the caller must add it to a
    // hierarchy.
    return (LayoutTextToolbarViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_text_toolbar_view, null, false, component);
  }

  public static LayoutTextToolbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTextToolbarViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated, checking it against this layout's resource id.
    return (LayoutTextToolbarViewBinding)bind(component, view, R.layout.layout_text_toolbar_view);
  }
}
