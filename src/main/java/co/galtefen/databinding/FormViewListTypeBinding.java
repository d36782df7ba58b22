/*
 * Declares the views and bindable state of the form_view_list_type layout: a titled list section
 * with mandatory markers, an optional left label and image, a RecyclerView of values with its
 * adapter and decoration, and an add action. Each bindable value lives in a protected field that
 * concrete subclasses set through the abstract setters and that the getters simply return. The
 * five view references are fixed once in the constructor. The static inflate and bind methods
 * create or attach a binding for that layout, falling back to the default binding component when
 * none is given.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewListTypeBinding extends ViewDataBinding {
  @Bindable
  protected boolean mHasAdd;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected boolean mHasTitle;

  @Bindable
  protected boolean mIsMandatory;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected boolean mHasLeftLabel;

  @Bindable
  protected ImageData mTitleLeftImage;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Drawable mTitleImagePlaceholder;

  @Bindable
  protected ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

  @NonNull
  public final TextView mandatory;

  @NonNull
  public final TextView mandatoryLeftLabel;

  @NonNull
  public final AbsTextView title;

  @NonNull
  public final LabelTextView titleView;

  @NonNull
  public final RecyclerView valuesList;

  @Bindable
  protected View.OnClickListener mAddClickListener;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * come from the inflated layout and, being final, are never reassigned.
   */
  protected FormViewListTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView mandatory, TextView mandatoryLeftLabel, AbsTextView title,
      LabelTextView titleView, RecyclerView valuesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mandatory = mandatory;
    this.mandatoryLeftLabel = mandatoryLeftLabel;
    this.title = title;
    this.titleView = titleView;
    this.valuesList = valuesList;
  }

  public abstract void setHasAdd(boolean hasAdd);

  /**
   * The getters only read the protected fields, never the views, so they reflect what was bound.
   * Before anything is stored, a field holds the Java default, false or null.
   */
  public boolean getHasAdd() {
    return mHasAdd;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);

  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setHasTitle(boolean hasTitle);

  public boolean getHasTitle() {
    return mHasTitle;
  }

  public abstract void setIsMandatory(boolean isMandatory);

  public boolean getIsMandatory() {
    return mIsMandatory;
  }

  public abstract void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);

  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setHasLeftLabel(boolean hasLeftLabel);

  public boolean getHasLeftLabel() {
    return mHasLeftLabel;
  }

  public abstract void setTitleLeftImage(ImageData titleLeftImage);

  public ImageData getTitleLeftImage() {
    return mTitleLeftImage;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitleImagePlaceholder(Drawable titleImagePlaceholder);

  public Drawable getTitleImagePlaceholder() {
    return mTitleImagePlaceholder;
  }

  public abstract void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle toolbarStyle);

  public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
    return mToolbarStyle;
  }

  public abstract void setAddClickListener(View.OnClickListener addClickListener);

  public View.OnClickListener getAddClickListener() {
    return mAddClickListener;
  }

  /**
   * Uses the default binding component, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root supplies layout params to the new view, and with attachToRoot true the view is also
    // added to root.
    return (FormViewListTypeBinding)DataBindingUtil.<FormViewListTypeBinding>inflate(inflater, R.layout.form_view_list_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view gets no layout params from a container and is returned unattached,
    // so the caller must add it to a hierarchy.
    return (FormViewListTypeBinding)DataBindingUtil.<FormViewListTypeBinding>inflate(inflater, R.layout.form_view_list_type, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FormViewListTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FormViewListTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewListTypeBinding)bind(bindingComponent, view, R.layout.form_view_list_type);
  }
}
