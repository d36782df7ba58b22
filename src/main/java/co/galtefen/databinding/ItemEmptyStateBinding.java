/*
 * Declares the binding contract for the item_empty_state layout: bindable fields for whether
 * adding is allowed, a title and a button text, an exposed addButton view, and inflate and bind
 * factories. Setters are abstract and left to the implementing class. Factories without a
 * component argument forward to the overloads with DataBindingUtil's default component, and each
 * casts the result to this type.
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

public abstract class ItemEmptyStateBinding extends ViewDataBinding {
    @Bindable
    protected boolean mCanAdd;
    /** 
     * The bound variable java.lang.String.
     */
    @Bindable
    protected String mTitleText;
    /** 
     * The bound variable java.lang.String.
     */
    @Bindable
    protected String mButtonText;
  @NonNull
  public final AbsTextView addButton;

  protected ItemEmptyStateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView addButton) {
    // addButton is supplied by the implementing class from the views it has resolved, and stays
    // fixed for the life of this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
  }

  /**
   * Each setter is abstract so the implementation can schedule a rebind; each getter returns the
   * stored field, and the strings stay null until set.
   */
  public abstract void setCanAdd(boolean canAdd);

  public boolean getCanAdd() {
    return mCanAdd;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemEmptyStateBinding) DataBindingUtil.inflate(inflater, R.layout.item_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root is inflated detached and any layout params on it that need a parent
    // are not applied.
    return (ItemEmptyStateBinding) DataBindingUtil.inflate(inflater, R.layout.item_empty_state, null, false, component);
  }

  public static ItemEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEmptyStateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that already exists; the cast assumes it was inflated from item_empty_state.
    return (ItemEmptyStateBinding)bind(component, view, R.layout.item_empty_state);
  }
}
