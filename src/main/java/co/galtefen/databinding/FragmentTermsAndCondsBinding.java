/*
 * Declares the typed handle for the fragment_terms_and_conds layout. Public final fields give
 * direct access to its views and to the bindings of the four included layouts. Four @Bindable
 * fields hold the variables the layout reads, and static inflate and bind methods create an
 * instance or attach one to a view. The setters are abstract, so a concrete subclass decides how a
 * new value marks the views for rebinding; the getters here only return the last stored value.
 * DataBindingUtil picks the subclass for this layout id, and the result is cast to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentTermsAndCondsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout accountsContainer;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final AbsToolbar bar;

  @NonNull
  public final AbsTextView cancelLabel;

  /**
   * Binding of an included layout; unlike the plain view fields, it has its own variables and its
   * own pending state.
   */
  @NonNull
  public final LayoutSearchViewLayoutManagerBinding search;

  @NonNull
  public final AbsTextView seletLabel;

  @NonNull
  public final FragmentTermsCloseBinding termsClose;

  @NonNull
  public final FragmentTermsOpenPassBinding termsOpenPass;

  @NonNull
  public final AbsTextView titleLabel;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Variable backing fields are protected so the subclass setter can write them before it requests
   * a rebind; the getters below read them directly.
   */
  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected SearchViewConfiguration mSearchConfig;

  @Bindable
  protected TermsAndCondsData mData;

  protected FragmentTermsAndCondsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accountsContainer, RecyclerView accountsList, AbsToolbar bar,
      AbsTextView cancelLabel, LayoutSearchViewLayoutManagerBinding search,
      AbsTextView seletLabel, FragmentTermsCloseBinding termsClose,
      FragmentTermsOpenPassBinding termsOpenPass, AbsTextView titleLabel,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsContainer = accountsContainer;
    this.accountsList = accountsList;
    this.bar = bar;
    this.cancelLabel = cancelLabel;
    this.search = search;
    // setContainedBinding links each included binding to this one, so a rebind request from the
    // child is routed through this binding.
    setContainedBinding(this.search);
    this.seletLabel = seletLabel;
    this.termsClose = termsClose;
    setContainedBinding(this.termsClose);
    this.termsOpenPass = termsOpenPass;
    setContainedBinding(this.termsOpenPass);
    this.titleLabel = titleLabel;
    this.toolbarHolder = toolbarHolder;
    setContainedBinding(this.toolbarHolder);
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; getToolbarHeight returns
   * 0 until a height is set, since an int field starts at 0.
   */
  public abstract void setToolbarHeight(int toolbarHeight);

  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  public abstract void setToolbarConfig(
      @Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setSearchConfig(@Nullable SearchViewConfiguration searchConfig);

  @Nullable
  public SearchViewConfiguration getSearchConfig() {
    return mSearchConfig;
  }

  public abstract void setData(@Nullable TermsAndCondsData data);

  @Nullable
  public TermsAndCondsData getData() {
    return mData;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null, so overloads without a component
   * behave the same as passing that default.
   */
  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentTermsAndCondsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conds, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a view
   * tree itself.
   */
  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentTermsAndCondsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conds, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_terms_and_conds rather than inflating a new one.
   */
  public static FragmentTermsAndCondsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTermsAndCondsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTermsAndCondsBinding)bind(component, view, R.layout.fragment_terms_and_conds);
  }
}
