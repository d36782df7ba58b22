/*
 * Declares the view handles and eight bindable variables for the login screen layout, while the
 * concrete subclass implements the setters and decides how each value reaches the views. Every
 * static inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * the fragment_login layout id and casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The included toolbar binding is exposed as
 * its own binding object, and the constructor registers it as a child.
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

import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView forgotPassword;

  @NonNull
  public final AbsTextView header;

  @NonNull
  public final AbsTextView newToLabel;

  @NonNull
  public final AbsTextView next;

  @NonNull
  public final SizeNotifScrollView scrollableView;

  @NonNull
  public final LinearLayout signUp;

  @NonNull
  public final AbsTextView signUpLabel;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  @NonNull
  public final AbsEditText usernameView;

  @Bindable
  protected InstancePreferences mPreferences;

  @Bindable
  protected OnSizeChangeListener mScrollListener;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mNextClickListener;

  @Bindable
  protected View.OnClickListener mSignUpClickListener;

  /**
   * This is a primitive, so it reads 0 until set and can never be null, unlike the other
   * variables.
   */
  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected CharSequence mNewToText;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * Receives views that the subclass has already located; _localFieldCount is the number of child
   * objects the base class observes.
   */
  protected FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView forgotPassword, AbsTextView header, AbsTextView newToLabel,
      AbsTextView next, SizeNotifScrollView scrollableView, LinearLayout signUp,
      AbsTextView signUpLabel, LayoutToolbarLayoutManagerBinding toolbarHolder,
      AbsEditText usernameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.header = header;
    this.newToLabel = newToLabel;
    this.next = next;
    this.scrollableView = scrollableView;
    this.signUp = signUp;
    this.signUpLabel = signUpLabel;
    this.toolbarHolder = toolbarHolder;
    // Registers the included toolbar binding as a contained child; it runs after the assignment
    // because it is passed the field just set.
    setContainedBinding(this.toolbarHolder);
    this.usernameView = usernameView;
  }

  public abstract void setPreferences(@Nullable InstancePreferences preferences);

  public abstract void setScrollListener(@Nullable OnSizeChangeListener scrollListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setNextClickListener(@Nullable View.OnClickListener nextClickListener);

  public abstract void setSignUpClickListener(@Nullable View.OnClickListener signUpClickListener);

  /**
   * Takes a primitive int, so anything setting it by variable id must supply a boxed Integer.
   */
  public abstract void setToolbarHeight(int toolbarHeight);

  public abstract void setNewToText(@Nullable CharSequence newToText);

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public InstancePreferences getPreferences() {
    return mPreferences;
  }

  @Nullable
  public OnSizeChangeListener getScrollListener() {
    return mScrollListener;
  }

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  @Nullable
  public View.OnClickListener getNextClickListener() {
    return mNextClickListener;
  }

  @Nullable
  public View.OnClickListener getSignUpClickListener() {
    return mSignUpClickListener;
  }

  /**
   * Returns 0 until setToolbarHeight is called.
   */
  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  @Nullable
  public CharSequence getNewToText() {
    return mNewToText;
  }

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the caller's parent and attach flag straight through; with attachToRoot false, the
    // parent only supplies layout parameters.
    return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, co.galtefen.R.layout.fragment_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller adds the returned root view to a
    // container itself.
    return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, co.galtefen.R.layout.fragment_login, null, false, bindingComponent);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view already inflated from fragment_login; the cast assumes the view came from
    // that layout.
    return (FragmentLoginBinding)bind(bindingComponent, view, co.galtefen.R.layout.fragment_login);
  }
}
