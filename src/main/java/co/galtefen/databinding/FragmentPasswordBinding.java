/*
 * Declares the typed binding for the fragment_password layout: public view handles, a nested
 * binding for the included toolbar layout, and seven bindable inputs (two click listeners, a
 * size-change listener, email and title texts, toolbar config and toolbar height).
 * FragmentPasswordBindingImpl implements the abstract setters and turns the stored values into
 * view updates. Instances come from the inflate overloads, which route to DataBindingUtil with the
 * layout id, or from bind on a view inflated from that layout. The getters only return the last
 * value set and never read the views.
 */
package co.galtefen.databinding;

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

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView emailView;
  @NonNull
  public final AbsTextView forgotPassword;
  @NonNull
  public final AbsTextView next;
  @NonNull
  public final AbsEditText password;
  @NonNull
  public final android.widget.LinearLayout passwordHeaderContainer;
  @NonNull
  public final MatchableScrollView scrollableView;

  /**
   * Binding of the included toolbar layout; the constructor registers it as contained in this
   * binding.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;
  @NonNull
  public final AbsTextView username;


  /**
   * Handed by the subclass to scrollableView.setSizeChangeListener.
   */
  @Bindable
  protected OnSizeChangeListener mScrollListener;
  /**
   * Shown by the subclass as the text of emailView.
   */
  @Bindable
  protected String mEmail;
  /**
   * Set by the subclass as the click listener of the next view.
   */
  @Bindable
  protected View.OnClickListener mSignInClickListener;
  /**
   * Forwarded by the subclass to toolbarHolder.setToolbarConfiguration.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
  /**
   * Shown by the subclass as the text of the username view.
   */
  @Bindable
  protected CharSequence mTitleText;
  /**
   * Set by the subclass as the click listener of forgotPassword.
   */
  @Bindable
  protected View.OnClickListener mForgotClickListener;
  /**
   * A primitive, so it stays 0 until setToolbarHeight is called; the subclass forwards it to
   * toolbarHolder.setHeight.
   */
  @Bindable
  protected int mToolbarHeight;

  /**
   * The view arguments arrive in the order FragmentPasswordBindingImpl casts them from its
   * bindings array; _localFieldCount is 1 there, covering toolbarHolder.
   */
  protected FragmentPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView emailView, AbsTextView forgotPassword, AbsTextView next, AbsEditText password,
      LinearLayout passwordHeaderContainer, MatchableScrollView scrollableView,
      LayoutToolbarLayoutManagerBinding toolbarHolder, AbsTextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailView = emailView;
    this.forgotPassword = forgotPassword;
    this.next = next;
    this.password = password;
    this.passwordHeaderContainer = passwordHeaderContainer;
    this.scrollableView = scrollableView;
    this.toolbarHolder = toolbarHolder;
    // Must follow the assignment above because it passes the field; it ties the included toolbar
    // binding to this one as its container.
    setContainedBinding(this.toolbarHolder);
    this.username = username;
  }

  public abstract void setScrollListener(@Nullable OnSizeChangeListener scrollListener);
  public abstract void setEmail(@Nullable String email);
  public abstract void setSignInClickListener(@Nullable View.OnClickListener signInClickListener);
  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);
  public abstract void setTitleText(@Nullable CharSequence titleText);
  public abstract void setForgotClickListener(@Nullable View.OnClickListener forgotClickListener);
  /**
   * Reached through setVariable by unboxing an Integer, so that path needs a non-null value.
   */
  public abstract void setToolbarHeight(int toolbarHeight);

  @Nullable
  public OnSizeChangeListener getScrollListener() {
    return mScrollListener;
  }

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  @Nullable
  public View.OnClickListener getSignInClickListener() {
    return mSignInClickListener;
  }

  @Nullable
  public View.OnClickListener getForgotClickListener() {
    return mForgotClickListener;
  }

  /**
   * Returns 0 until a height has been set.
   */
  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The inflated layout must be fragment_password so the cast to this type holds.
    return androidx.databinding.DataBindingUtil.<FragmentPasswordBinding>inflate(inflater, co.galtefen.R.layout.fragment_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null root and attachToRoot false: no parent layout params are applied and the caller
    // attaches getRoot itself.
    return androidx.databinding.DataBindingUtil.<FragmentPasswordBinding>inflate(inflater, co.galtefen.R.layout.fragment_password, null, false, bindingComponent);
  }
  public static FragmentPasswordBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_password view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through ViewDataBinding.bind with the layout id and casts the result.
    return (FragmentPasswordBinding)bind(bindingComponent, view, co.galtefen.R.layout.fragment_password);
  }
}
