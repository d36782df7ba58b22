/*
 * Declares the typed binding for one day of the agenda calendar: a layout with two AbsTextViews,
 * text1 and text2, plus bindable checked, item and weekdays state that a subclass writes through
 * the abstract setters. The static inflate and bind overloads all target
 * item_list_agenda_calendar_day. When no DataBindingComponent is given, they use the default one.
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

public abstract class ItemListAgendaCalendarDayBinding extends ViewDataBinding {
  @Bindable
  protected boolean mChecked;

  @Bindable
  protected AgendaFilterParameter mItem;

  /**
   * Array of day names; the subclass picks its entry using the item's day of week as the index.
   */
  @Bindable
  protected String[] mWeekdays;

  /**
   * text1 and text2 are assigned once in the constructor; the subclass shows the weekday name in
   * text1 and the day of month in text2.
   */
  @NonNull
  public final AbsTextView text1;

  @NonNull
  public final AbsTextView text2;

  protected ItemListAgendaCalendarDayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView text1, AbsTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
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

  /**
   * The implementation shown marks the value dirty and requests a rebind; assigning mWeekdays
   * directly would leave the views showing old text.
   */
  public abstract void setWeekdays(@Nullable String[] weekdays);

  @Nullable
  public String[] getWeekdays() {
    return mWeekdays;
  }

  @NonNull
  public static ItemListAgendaCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListAgendaCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemListAgendaCalendarDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_agenda_calendar_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListAgendaCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListAgendaCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the returned root is not attached anywhere.
    return (ItemListAgendaCalendarDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_agenda_calendar_day, null, false, component);
  }

  public static ItemListAgendaCalendarDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListAgendaCalendarDayBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
      {
    // Wraps a view already inflated from this layout instead of creating one.
    return (ItemListAgendaCalendarDayBinding) bind(component, view, R.layout.item_list_agenda_calendar_day);
  }
}
