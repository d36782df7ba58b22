/*
 * Declares the binding for the item_calendar_action_overflow_item layout, which has one bindable
 * ParamStatus item whose setter the concrete subclass supplies. The inflate and bind factories
 * create instances through DataBindingUtil for that layout id.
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
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;

public abstract class ItemCalendarActionOverflowItemBinding extends ViewDataBinding {
  /**
   * The row's current status as last set; getItem returns it, possibly null.
   */
  @Bindable
  protected AlsmaActivityParams.ParamStatus mItem;

  protected ItemCalendarActionOverflowItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AlsmaActivityParams.ParamStatus item);

  @Nullable
  public AlsmaActivityParams.ParamStatus getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and attaches to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemCalendarActionOverflowItemBinding>inflate(inflater, R.layout.item_calendar_action_overflow_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarActionOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return DataBindingUtil.<ItemCalendarActionOverflowItemBinding>inflate(inflater, R.layout.item_calendar_action_overflow_item, null, false, bindingComponent);
  }

  public static ItemCalendarActionOverflowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarActionOverflowItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing root view of this layout and casts the general ViewDataBinding result to
    // this type.
    return (ItemCalendarActionOverflowItemBinding)bind(bindingComponent, view, R.layout.item_calendar_action_overflow_item);
  }
}
