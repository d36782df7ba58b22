/*
 * Holds the confirm-sign-up layout's views that have ids (the back label, the back arrow and the
 * toolbar) and three bindable values: a finish click listener, a back click listener and a
 * message. The setters are abstract so the concrete subclass can mark a dirty bit and schedule a
 * rebind on each change; the getters here only read the protected fields. The static factories
 * inflate or map fragment_confirm_sign_up through the library and cast the returned subclass to
 * this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentConfirmSignUpBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView back;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Written by the subclass's setters. Assigning it directly would change no view, because no
   * rebind would be requested.
   */
  @Bindable
  protected View.OnClickListener mFinishClickListener;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected CharSequence mMessage;

  protected FragmentConfirmSignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView back, ImageView backArrow, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backArrow = backArrow;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value, flags it dirty and requests a rebind. A null listener removes
   * the click handler from its views on the next pass.
   */
  public abstract void setFinishClickListener(@Nullable View.OnClickListener finishClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setMessage(@Nullable CharSequence message);

  /**
   * Returns whatever the last setter stored, or null before any set, even if the views have not
   * been rebound yet.
   */
  @Nullable
  public CharSequence getMessage() {
    return mMessage;
  }

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  @Nullable
  public View.OnClickListener getFinishClickListener() {
    return mFinishClickListener;
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    return (FragmentConfirmSignUpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_confirm_sign_up, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // A null parent with false leaves the view detached and without parent layout params.
    return (FragmentConfirmSignUpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_confirm_sign_up, null, false, _bindingComponent);
  }

  public static FragmentConfirmSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConfirmSignUpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Maps an existing tree instead of inflating, so view must have this layout's structure.
    return (FragmentConfirmSignUpBinding)bind(_bindingComponent, view, R.layout.fragment_confirm_sign_up);
  }
}
