/*
 * Data-binding contract for the forgot-password screen layout. It exposes the views that carry ids
 * (the email field, the scroll container and the included toolbar binding) and the bindable state:
 * email text, back and send listeners, toolbar height and toolbar configuration. Getters read the
 * protected fields, and the abstract setters are implemented by the concrete binding, which
 * schedules a rebind. The static inflate and bind overloads create the concrete binding for the
 * activity_forgot_password layout.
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

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

  @NonNull
  public final AbsEditText emailView;

  @NonNull
  public final MatchableScrollView scrollableView;

  /**
   * Binding of the included toolbar layout; changes reach it through the parent's executeBindings.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Bindable state written by the subclass setters and read during executeBindings.
   */
  @Bindable
  protected String mEmail;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mSendClickListener;

  /**
   * Primitive int, so it defaults to 0 until set and has no null case.
   */
  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * _localFieldCount is the number of observed child bindings. setContainedBinding registers the
   * toolbar binding as a child so its lifecycle and rebinds follow this one.
   */
  protected ActivityForgotPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsEditText emailView, MatchableScrollView scrollableView,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailView = emailView;
    this.scrollableView = scrollableView;
    this.toolbarHolder = toolbarHolder;
    setContainedBinding(this.toolbarHolder);
  }

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  @Nullable
  public View.OnClickListener getSendClickListener() {
    return mSendClickListener;
  }

  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Setters are abstract; the concrete binding stores the value and marks the matching part of the
   * layout dirty.
   */
  public abstract void setEmail(@Nullable String Email);

  public abstract void setBackClickListener(@Nullable View.OnClickListener BackClickListener);

  public abstract void setSendClickListener(@Nullable View.OnClickListener SendClickListener);

  public abstract void setToolbarHeight(int ToolbarHeight);

  public abstract void setToolbarConfig(
      @Nullable ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig);

  /**
   * Overloads without a component fall back to the default DataBindingComponent.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; the cast holds because this
    // layout's generated binding class extends this type.
    return (ActivityForgotPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return (ActivityForgotPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.activity_forgot_password, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityForgotPasswordBinding)bind(component, view, co.galtefen.R.layout.activity_forgot_password);
  }
}
