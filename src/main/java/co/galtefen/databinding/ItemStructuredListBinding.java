/*
 * Declares the binding contract for a structured list row. Ten views are exposed as public fields,
 * one of them a nested calendar-button binding. Thirteen bindable values cover the row's data
 * (item, two sublines, brief text, action, calendar model, date flags), its pick and delete modes,
 * and four click listeners. The setters are abstract and left to a subclass, while each getter
 * returns the stored field. Instances come from the inflate or bind factories, which are all tied
 * to the item_structured_list layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemStructuredListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ratingBarSubline;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Holds the binding of the included calendar activity button layout rather than a plain view, so
   * its inner views are reached through it.
   */
  @NonNull
  public final FormViewCalendarActivityButtonBinding statusIcon;

  @NonNull
  public final LinearLayout sublinesContainer;

  @NonNull
  public final AbsTextView switchAccountBtn;

  @NonNull
  public final AbsTextView title;

  /**
   * Primitive flags default to false until set, unlike the nullable object values below.
   */
  @Bindable
  protected boolean mPickMode;

  @Bindable
  protected boolean mDeleteMode;

  /**
   * Kept as a boxed Integer so it can be null, which a primitive int could not express.
   */
  @Bindable
  protected Integer mSublineDateFlags;

  @Bindable
  protected StructuredListItem mItem;

  /**
   * Four separate listener slots let delete, item, action and pick clicks go to different objects,
   * and each setter accepts null.
   */
  @Bindable
  protected IDeleteViewClickListener mDelClickListener;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  @Bindable
  protected AlsmaActivity mAction;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  /**
   * The two subline slots are independent, so each can be set or left null on its own.
   */
  @Bindable
  protected SublineItem mSubline1;

  @Bindable
  protected SublineItem mSubline2;

  @Bindable
  protected String mBrief;

  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

  /**
   * Receives, in this parameter order, the views the subclass located in the inflated layout;
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ItemStructuredListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionContainer, ImageView actionView,
      CheckableImageView checkbox, ImageView image, LinearLayout ratingBarSubline,
      RelativeLayout rootLayout, FormViewCalendarActivityButtonBinding statusIcon,
      LinearLayout sublinesContainer, AbsTextView switchAccountBtn, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.actionView = actionView;
    this.checkbox = checkbox;
    this.image = image;
    this.ratingBarSubline = ratingBarSubline;
    this.rootLayout = rootLayout;
    this.statusIcon = statusIcon;
    // Registers the nested binding as contained in this one, so its rebind requests are routed
    // through this binding. This must come after statusIcon is assigned, since the call is given
    // that field.
    setContainedBinding(this.statusIcon);
    this.sublinesContainer = sublinesContainer;
    this.switchAccountBtn = switchAccountBtn;
    this.title = title;
  }

  public abstract void setPickMode(boolean pickMode);

  public boolean getPickMode() {
    return mPickMode;
  }

  public abstract void setDeleteMode(boolean deleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  /**
   * mSublineDateFlags stays null until something assigns it, so readers of the getter must handle
   * the unset case.
   */
  public abstract void setSublineDateFlags(@Nullable Integer sublineDateFlags);

  @Nullable
  public Integer getSublineDateFlags() {
    return mSublineDateFlags;
  }

  public abstract void setItem(@Nullable StructuredListItem item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  public abstract void setDelClickListener(@Nullable IDeleteViewClickListener delClickListener);

  @Nullable
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setActionClickListener(
      @Nullable IActivityClickListener actionClickListener);

  @Nullable
  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setAction(@Nullable AlsmaActivity action);

  @Nullable
  public AlsmaActivity getAction() {
    return mAction;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  public abstract void setSubline1(@Nullable SublineItem subline1);

  @Nullable
  public SublineItem getSubline1() {
    return mSubline1;
  }

  public abstract void setSubline2(@Nullable SublineItem subline2);

  @Nullable
  public SublineItem getSubline2() {
    return mSubline2;
  }

  public abstract void setBrief(@Nullable String brief);

  @Nullable
  public String getBrief() {
    return mBrief;
  }

  public abstract void setCalendarViewModel(
      @Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);

  @Nullable
  public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  /**
   * With attachToRoot true the row is added to root at once; with false, root only supplies layout
   * parameters and the caller attaches the row later.
   */
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStructuredListBinding>inflate(inflater, R.layout.item_structured_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not applied
   * against any container.
   */
  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStructuredListBinding>inflate(inflater, R.layout.item_structured_list, null, false, component);
  }

  public static ItemStructuredListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of an inflated item_structured_list layout for the cast to match.
   */
  public static ItemStructuredListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemStructuredListBinding)bind(component, view, R.layout.item_structured_list);
  }
}
