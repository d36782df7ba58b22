/*
 * Declares the typed binding for the all-days agenda calendar row: one AbsTextView, text1, plus
 * bindable checked and item state that a subclass pushes into the view through the abstract
 * setters. The static inflate and bind overloads all resolve to the item_list_agenda_calendar_all
 * layout and cast the result to this type. When no DataBindingComponent is given, they fill in the
 * default one.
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
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemListAgendaCalendarAllBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also marks it dirty and requests a rebind; getChecked
   * only returns the stored value.
   */
  @Bindable
  protected boolean mChecked;

  @Bindable
  protected AgendaFilterParameter mItem;

  @NonNull
  public final AbsTextView text1;

  protected ItemListAgendaCalendarAllBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  public abstract void setItem(@Nullable AgendaFilterParameter item);

  @Nullable
  public AgendaFilterParameter getItem() {
    return mItem;
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates through DataBindingUtil so the layout's binding object is created with it;
    // attachToRoot true adds the view to root, false only uses root for layout params.
    return (ItemListAgendaCalendarAllBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_agenda_calendar_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the view comes back detached and without parent layout params.
    return (ItemListAgendaCalendarAllBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_agenda_calendar_all, null, false, component);
  }

  public static ItemListAgendaCalendarAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListAgendaCalendarAllBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
      {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemListAgendaCalendarAllBinding) bind(component, view, R.layout.item_list_agenda_calendar_all);
  }
}
