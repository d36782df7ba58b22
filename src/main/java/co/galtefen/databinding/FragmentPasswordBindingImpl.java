/*
 * Concrete binding for fragment_password. Each setter stores its value, ORs one bit into
 * mDirtyFlags, notifies the property id and requests a rebind; executeBindings later snapshots and
 * clears the flags, copies every field to a local and writes only the views whose mask matches,
 * then runs pending work on the included toolbar binding. mDirtyFlags is only touched inside
 * synchronized(this), while the view writes happen outside the lock. Invalidation, pending-binding
 * checks and the lifecycle owner are all passed on to toolbarHolder so the nested binding keeps in
 * step with this one.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentPasswordBindingImpl extends FragmentPasswordBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    // The root layout (slot 0) includes layout_toolbar_layout_manager, and that layout's binding
    // is placed in slot 8.
    sIncludes.setIncludes(0, 
      new String[] {"layout_toolbar_layout_manager"},
      new int[] {8},
      new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
    sViewsWithIds = new android.util.SparseIntArray();
    // The header container is found by id and takes slot 9, the last of the 10 slots passed to
    // mapBindings.
    sViewsWithIds.put(co.galtefen.R.id.passwordHeaderContainer, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final AbsTextView mboundView4;

  public FragmentPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is toolbarHolder, observed as local field 0 in onFieldChange. The casts
    // take slots 3, 7, 6, 5, 9, 1, 8, 2 in the base constructor's parameter order, while slots 0
    // and 4 are kept here as private views.
    super(bindingComponent, root, 1
        , (AbsTextView) bindings[3]
        , (AbsTextView) bindings[7]
        , (AbsTextView) bindings[6]
        , (AbsEditText) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView) bindings[1]
        , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[8]
        , (AbsTextView) bindings[2]
        );
    // The views were found through their layout tags during mapping; the tags are cleared once the
    // references are held.
    this.emailView.setTag(null);
    this.forgotPassword.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (AbsTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.next.setTag(null);
    this.password.setTag(null);
    this.scrollableView.setTag(null);
    this.username.setTag(null);
    // Associates this instance with the root so DataBindingUtil.getBinding on that view returns
    // it.
    setRootTag(root);
    // The mDirtyFlags initializer has already run by now, so invalidateAll replaces its all-ones
    // value with 0x100.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is the full-rebind bit and every mask in executeBindings includes it, so the next
        // pass writes all views, static texts included.
        mDirtyFlags = 0x100L;
    }
    // The nested toolbar binding is invalidated too, so it rebinds fully in the same pass.
    toolbarHolder.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the nested toolbar binding counts as pending for this one.
    if (toolbarHolder.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is the one the matching setter passes to notifyPropertyChanged; an unknown id
    // changes nothing and returns false.
    if (134 == variableId) {
      setScrollListener((co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener) variable);
    }
    else if (191 == variableId) {
      // The cast unboxes an Integer: null throws NullPointerException and any other type throws
      // ClassCastException.
      setToolbarHeight((int) variable);
    }
    else if (90 == variableId) {
      setForgotClickListener((android.view.View.OnClickListener) variable);
    }
    else if (37 == variableId) {
      setEmail((java.lang.String) variable);
    }
    else if (100 == variableId) {
      setSignInClickListener((android.view.View.OnClickListener) variable);
    }
    else if (186 == variableId) {
      setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
    }
    else if (124 == variableId) {
      setTitleText((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener ScrollListener) {
    this.mScrollListener = ScrollListener;
    synchronized(this) {
      // Every setter sets its own bit. Example: setScrollListener sets 0x2, and 0x2 & 0x102 is
      // nonzero, so the next pass gives scrollableView the new listener, while a mask such as
      // 0x110 gives 0 and its view is skipped.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(134);
    // Schedules a pass rather than binding at once, so several setter calls in a row are applied
    // together.
    super.requestRebind();
  }
  public void setToolbarHeight(int ToolbarHeight) {
    this.mToolbarHeight = ToolbarHeight;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(191);
    super.requestRebind();
  }
  public void setForgotClickListener(@Nullable android.view.View.OnClickListener ForgotClickListener) {
    this.mForgotClickListener = ForgotClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(90);
    super.requestRebind();
  }
  public void setEmail(@Nullable java.lang.String Email) {
    this.mEmail = Email;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  public void setSignInClickListener(@Nullable android.view.View.OnClickListener SignInClickListener) {
    this.mSignInClickListener = SignInClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }
  public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
    this.mToolbarConfig = ToolbarConfig;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(186);
    super.requestRebind();
  }
  public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
    this.mTitleText = TitleText;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar binding gets the same owner, so its lifecycle-aware observation follows
    // this binding's.
    toolbarHolder.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is toolbarHolder, the only one registered.
      case 0 :
        return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
    // fieldId 0 is the all-properties id, so any wholesale change in the nested binding sets bit
    // 0x1 and returns true, which makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under the lock, so a setter that runs during this pass sets a
      // fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals once so each block below writes the same value.
    co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener = mScrollListener;
    int toolbarHeight = mToolbarHeight;
    android.view.View.OnClickListener forgotClickListener = mForgotClickListener;
    java.lang.String email = mEmail;
    android.view.View.OnClickListener signInClickListener = mSignInClickListener;
    co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
    java.lang.CharSequence titleText = mTitleText;

    // After only setEmail, dirtyFlags is 0x10: 0x10 & 0x110 = 0x10 writes the email label, while
    // 0x10 & 0x108 = 0 leaves the forgot listener alone.
    if ((dirtyFlags & 0x110L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, email);
    }
    if ((dirtyFlags & 0x108L) != 0) {
        this.forgotPassword.setOnClickListener(forgotClickListener);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // static texts, colors and backgrounds are only bound on a full rebind
        co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.forgotPassword, co.galtefen.alsma.presentation.resources.SR.forgot_text);
        co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resources.SR.password_text);
        // The background state list is built from the root view's context each time a full rebind
        // runs.
        co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.next, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(),co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
        co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.next, co.galtefen.alsma.presentation.resources.SR.sign_in_btn_text);
        co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.next, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.password, co.galtefen.alsma.presentation.resources.SR.type_here);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.next.setOnClickListener(signInClickListener);
    }
    if ((dirtyFlags & 0x102L) != 0) {
        this.scrollableView.setSizeChangeListener(scrollListener);
    }
    if ((dirtyFlags & 0x104L) != 0) {
        // Height and configuration only set the nested binding's variables; its views change when
        // executeBindingsOn runs below.
        this.toolbarHolder.setHeight(toolbarHeight);
    }
    if ((dirtyFlags & 0x140L) != 0) {
        this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
    }
    if ((dirtyFlags & 0x180L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, titleText);
    }
    // Runs the nested binding's pending work after its variables were set above, so the toolbar
    // shows them in this same pass.
    executeBindingsOn(toolbarHolder);
  }
  /**
   * Starts as all ones, but the constructor's invalidateAll overwrites that; onChangeToolbarHolder
   * sets bit 0x1 and each setter sets its bit from the mapping below.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarHolder
      flag 1 (0x2L): scrollListener
      flag 2 (0x4L): toolbarHeight
      flag 3 (0x8L): forgotClickListener
      flag 4 (0x10L): email
      flag 5 (0x20L): signInClickListener
      flag 6 (0x40L): toolbarConfig
      flag 7 (0x80L): titleText
      flag 8 (0x100L): null
    flag mapping end*/
}
