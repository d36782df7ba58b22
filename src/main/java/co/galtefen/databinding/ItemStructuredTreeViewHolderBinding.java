/*
 * Declares the typed view binding for the item_structured_tree_view_holder layout: it holds final
 * references to ten views of a tree row (texts, checkbox, icon, connector lines, image) and seven
 * bindable variables that a concrete subclass applies to those views. Callers get an instance
 * through one of the static inflate overloads or through bind on an existing view, then call the
 * abstract setters; each getter just returns the value last stored by its setter. Every factory
 * goes through DataBindingUtil with the same layout id and substitutes the default
 * DataBindingComponent when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemStructuredTreeViewHolderBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor from the subclass's mapped views and
   * never reassigned, so holders can keep them for the life of the binding.
   */
  @NonNull
  public final AbsTextView briefTextView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final View iconHorizontalLine;

  @NonNull
  public final View iconLeftVerticalLine;

  @NonNull
  public final View iconUpperLeftVerticalLine;

  @NonNull
  public final View iconVerticalLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AbsTextView titleTextView;

  /**
   * Bindable variables are protected so subclass setters can store them; until a setter runs, the
   * object ones read as null and mSelectionMode as false.
   */
  @Bindable
  protected IExploreMoreClickListener mExploreListener;

  @Bindable
  protected StructuredTreeViewHolder.ToggleCollapseClickListener mToggleListener;

  @Bindable
  protected StructuredTreeItem mTreeItem;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  @Bindable
  protected StructuredTreeViewHolder mHolder;

  @Bindable
  protected boolean mSelectionMode;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size the table of observable
   * objects the binding can register for change callbacks; the view arguments are stored
   * unchanged.
   */
  protected ItemStructuredTreeViewHolderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView briefTextView, CheckableImageView checkbox, ImageView icon,
      ConstraintLayout iconContainer, View iconHorizontalLine, View iconLeftVerticalLine,
      View iconUpperLeftVerticalLine, View iconVerticalLine, ImageView image,
      AbsTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.briefTextView = briefTextView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.iconHorizontalLine = iconHorizontalLine;
    this.iconLeftVerticalLine = iconLeftVerticalLine;
    this.iconUpperLeftVerticalLine = iconUpperLeftVerticalLine;
    this.iconVerticalLine = iconVerticalLine;
    this.image = image;
    this.titleTextView = titleTextView;
  }

  /**
   * Setters are abstract so the subclass decides, variable by variable, whether storing a value
   * also marks state dirty and schedules a rebind.
   */
  public abstract void setExploreListener(@Nullable IExploreMoreClickListener exploreListener);

  @Nullable
  public IExploreMoreClickListener getExploreListener() {
    return mExploreListener;
  }

  public abstract void setToggleListener(
      @Nullable StructuredTreeViewHolder.ToggleCollapseClickListener toggleListener);

  @Nullable
  public StructuredTreeViewHolder.ToggleCollapseClickListener getToggleListener() {
    return mToggleListener;
  }

  public abstract void setTreeItem(@Nullable StructuredTreeItem treeItem);

  @Nullable
  public StructuredTreeItem getTreeItem() {
    return mTreeItem;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  public abstract void setHolder(@Nullable StructuredTreeViewHolder holder);

  @Nullable
  public StructuredTreeViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setSelectionMode(boolean selectionMode);

  public boolean getSelectionMode() {
    return mSelectionMode;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * getDefaultComponent returns whatever was installed through
   * DataBindingUtil.setDefaultComponent, or null if nothing was, and inflate accepts either.
   */
  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root, when given, supplies the row's layout params; attachToRoot true also adds the row to
    // it.
    return (ItemStructuredTreeViewHolderBinding)DataBindingUtil.<ItemStructuredTreeViewHolderBinding>inflate(inflater, R.layout.item_structured_tree_view_holder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view carries no parent layout
    // params until it is added to a container.
    return (ItemStructuredTreeViewHolderBinding)DataBindingUtil.<ItemStructuredTreeViewHolderBinding>inflate(inflater, R.layout.item_structured_tree_view_holder, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this same layout; it uses the default component like the
   * shorter inflate overloads.
   */
  public static ItemStructuredTreeViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStructuredTreeViewHolderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Routes through ViewDataBinding.bind with this layout's id so the result is the concrete
    // binding for that layout.
    return (ItemStructuredTreeViewHolderBinding)bind(bindingComponent, view, R.layout.item_structured_tree_view_holder);
  }
}
