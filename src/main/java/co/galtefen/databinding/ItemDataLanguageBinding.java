/*
 * Defines the binding type for a row inflated from item_data_language, with three bindable values:
 * a display name, a checked flag and a click listener. The setters are abstract, so applying the
 * values to views is the subclass's job. The getters return whatever was last stored. Instances
 * come from the inflate overloads or from bind on an existing view, and overloads without a
 * component use DataBindingUtil's default component.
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

public abstract class ItemDataLanguageBinding extends ViewDataBinding {
  /**
   * CharSequence, so styled text can be bound as well as plain strings.
   */
  @Bindable
  protected CharSequence mName;

  @Bindable
  protected boolean mChecked;

  /**
   * The listener is stored as a bindable value and handed to the layout rather than attached here.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemDataLanguageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable CharSequence name);

  @Nullable
  public CharSequence getName() {
    return mName;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  /**
   * Null is accepted by the signature, so a row can be bound without a click handler.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false only uses root for layout params.
    return (ItemDataLanguageBinding)DataBindingUtil.<ItemDataLanguageBinding>inflate(inflater, R.layout.item_data_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDataLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the XML root's layout params unapplied until the row is placed in a
    // container.
    return (ItemDataLanguageBinding)DataBindingUtil.<ItemDataLanguageBinding>inflate(inflater, R.layout.item_data_language, null, false, component);
  }

  public static ItemDataLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDataLanguageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from item_data_language.
    return (ItemDataLanguageBinding)bind(component, view, R.layout.item_data_language);
  }
}
