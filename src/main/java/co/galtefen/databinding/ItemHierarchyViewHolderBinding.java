/*
 * Defines the abstract binding for one tree item row. It exposes the button1, checkbox and icon
 * views and holds seven bindable variables: the holder, the tree item, four listeners and the
 * selection mode. Getters return the stored fields, and the setters are abstract, so storing a
 * value and any rebind happen in a subclass. Static factories either inflate
 * item_hierarchy_view_holder or bind an existing view, using DataBindingUtil's default component
 * when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.view.CheckableImageView;

public abstract class ItemHierarchyViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView button1;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView icon;

  /**
   * Each of these fields is written only by the subclass setters and read back by the getters
   * below; all of them except mSelectionMode may be null.
   */
  @Bindable
  protected TreeViewHolder mHolder;

  @Bindable
  protected TreeItem mTreeItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected TreeViewHolder.ToggleCollapseClickListener mToggleListener;

  @Bindable
  protected IExploreMoreClickListener mExploreListener;

  /**
   * This is a primitive, so it has no null state and starts as false until setSelectionMode is
   * called.
   */
  @Bindable
  protected boolean mSelectionMode;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  /**
   * The view references come from the subclass's mapped bindings. _localFieldCount is passed
   * through to ViewDataBinding unchanged.
   */
  protected ItemHierarchyViewHolderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView button1, CheckableImageView checkbox, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.checkbox = checkbox;
    this.icon = icon;
  }

  @Nullable
  public TreeViewHolder getHolder() {
    return mHolder;
  }

  @Nullable
  public TreeItem getTreeItem() {
    return mTreeItem;
  }

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @Nullable
  public TreeViewHolder.ToggleCollapseClickListener getToggleListener() {
    return mToggleListener;
  }

  @Nullable
  public IExploreMoreClickListener getExploreListener() {
    return mExploreListener;
  }

  /**
   * This getter takes the get prefix even though the value is a primitive boolean.
   */
  public boolean getSelectionMode() {
    return mSelectionMode;
  }

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  /**
   * These setters are abstract, so marking a value dirty and requesting a rebind is left to the
   * implementing subclass.
   */
  public abstract void setHolder(@Nullable TreeViewHolder value);

  public abstract void setTreeItem(@Nullable TreeItem value);

  public abstract void setItemClickListener(@Nullable IClickableClickListener value);

  public abstract void setToggleListener(@Nullable TreeViewHolder.ToggleCollapseClickListener value);

  public abstract void setExploreListener(@Nullable IExploreMoreClickListener value);

  public abstract void setSelectionMode(boolean value);

  public abstract void setPickClickListener(@Nullable IPickableClickListener value);

  @NonNull
  public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component fill in DataBindingUtil's default component and delegate to
    // the full form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemHierarchyViewHolderBinding>inflate(inflater, R.layout.item_hierarchy_view_holder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the row is not yet placed in any
    // container.
    return DataBindingUtil.<ItemHierarchyViewHolderBinding>inflate(inflater, R.layout.item_hierarchy_view_holder, null, false, bindingComponent);
  }

  @NonNull
  public static ItemHierarchyViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHierarchyViewHolderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from item_hierarchy_view_holder.
    return (ItemHierarchyViewHolderBinding)bind(bindingComponent, view, R.layout.item_hierarchy_view_holder);
  }
}
