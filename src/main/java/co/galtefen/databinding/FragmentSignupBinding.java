/*
 * Declares the typed handle for the sign-up layout: public final references to its views,
 * including the nested toolbar binding, plus five bindable variables that the concrete subclass
 * turns into view updates. Callers get an instance from the static inflate or bind factories,
 * which go through DataBindingUtil with the fragment_signup layout. Each variable is then pushed
 * through its abstract setter, and the getters hand back the last stored value.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract so that view lookup and the binding logic sit in the subclass; this type fixes only the
 * field names and the factory entry points.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView agreeLabel;

  @NonNull
  public final RelativeLayout agreeLayout;

  @NonNull
  public final CheckBox agreeSwitch;

  @NonNull
  public final AbsTextView continueBtn;

  @NonNull
  public final AbsEditText email;

  @NonNull
  public final AbsEditText firstName;

  @NonNull
  public final AbsTextView header;

  @NonNull
  public final AbsEditText lastName;

  @NonNull
  public final AbsEditText password;

  @NonNull
  public final ScrollView scrollableView;

  /**
   * This is the binding of the included toolbar layout rather than a plain view, so callers reach
   * the toolbar's own views and setters through it.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Backing fields for the bindable variables; the subclass setters write them and the getters
   * below read them.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mSignUpClickListener;

  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected CharSequence mTitleText;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * Receives views the subclass has already located, in the order it takes them from its bindings
   * array, and stores each one as given.
   */
  protected FragmentSignupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView agreeLabel, RelativeLayout agreeLayout, CheckBox agreeSwitch,
      AbsTextView continueBtn, AbsEditText email, AbsEditText firstName, AbsTextView header,
      AbsEditText lastName, AbsEditText password, ScrollView scrollableView,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeLabel = agreeLabel;
    this.agreeLayout = agreeLayout;
    this.agreeSwitch = agreeSwitch;
    this.continueBtn = continueBtn;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.lastName = lastName;
    this.password = password;
    this.scrollableView = scrollableView;
    this.toolbarHolder = toolbarHolder;
    // Registers the included toolbar binding with this binding; it runs after the field is
    // assigned, so the reference it passes is the one just stored.
    setContainedBinding(this.toolbarHolder);
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setSignUpClickListener(@Nullable View.OnClickListener signUpClickListener);

  @Nullable
  public View.OnClickListener getSignUpClickListener() {
    return mSignUpClickListener;
  }

  /**
   * The height is an int with no null state, so it reads as 0 until a value is set.
   */
  public abstract void setToolbarHeight(int toolbarHeight);

  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  public abstract void setTitleText(@Nullable CharSequence titleText);

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  public abstract void setToolbarConfig(@Nullable
      ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot true adds the inflated tree to root, while
   * false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSignupBinding>inflate(inflater, R.layout.fragment_signup, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent given, inflation passes a null root and attachToRoot false, so the returned
   * root view is not attached anywhere.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSignupBinding>inflate(inflater, R.layout.fragment_signup, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_signup instead of inflating a new one.
   */
  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the generic ViewDataBinding returned for fragment_signup to this type.
    return (FragmentSignupBinding)bind(bindingComponent, view, R.layout.fragment_signup);
  }
}
