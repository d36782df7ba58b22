/*
 * Declares the binding for the item_two_levels_agenda_child layout. Eight child views are taken in
 * the constructor and exposed as final public fields. Four bindable values (agenda item, group
 * header, icon drawable and time range text) are kept in protected fields read by getters, while
 * the setters are abstract, so a subclass decides how each value reaches the views. All static
 * inflate and bind overloads resolve to the same layout id and use DataBindingUtil's default
 * component when none is given.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemTwoLevelsAgendaChildBinding extends ViewDataBinding {
  @Bindable
  protected IItemAgendaItem mItem;
  @Bindable
  protected String mGroupHeader;
  @Bindable
  protected Drawable mIconImage;
  @Bindable
  protected String mEventTimeRange;
  @NonNull
  public final View agendaSecondLevelConnection;
  @NonNull
  public final View bottomTimelineLeft;
  @NonNull
  public final AbsTextView fromToTime;
  @NonNull
  public final View horizontalAdd;
  @NonNull
  public final View horizontalLine;
  @NonNull
  public final AbsTextView isLastInSectionText;
  @NonNull
  public final View leftLineTop;
  @NonNull
  public final ImageView timeLineImageClock;

  /**
   * Views arrive in parameter order. Because five parameters share the type View, swapping two of
   * them still compiles but wires the fields to the wrong views.
   */
  protected ItemTwoLevelsAgendaChildBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View agendaSecondLevelConnection, View bottomTimelineLeft,
      AbsTextView fromToTime, View horizontalAdd, View horizontalLine,
      AbsTextView isLastInSectionText, View leftLineTop, ImageView timeLineImageClock) {
    // The superclass is built first, and the eight fields are then assigned once each.
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaSecondLevelConnection = agendaSecondLevelConnection;
    this.bottomTimelineLeft = bottomTimelineLeft;
    this.fromToTime = fromToTime;
    this.horizontalAdd = horizontalAdd;
    this.horizontalLine = horizontalLine;
    this.isLastInSectionText = isLastInSectionText;
    this.leftLineTop = leftLineTop;
    this.timeLineImageClock = timeLineImageClock;
  }

  /**
   * Nullable, like every getter here; it returns null unless a value has been stored.
   */
  @Nullable
  public IItemAgendaItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable IItemAgendaItem item);

  @Nullable
  public String getGroupHeader() {
    return mGroupHeader;
  }

  public abstract void setGroupHeader(@Nullable String groupHeader);

  @Nullable
  public Drawable getIconImage() {
    return mIconImage;
  }

  public abstract void setIconImage(@Nullable Drawable iconImage);

  @Nullable
  public String getEventTimeRange() {
    return mEventTimeRange;
  }

  public abstract void setEventTimeRange(@Nullable String eventTimeRange);

  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return (ItemTwoLevelsAgendaChildBinding)DataBindingUtil.<ItemTwoLevelsAgendaChildBinding>inflate(inflater, R.layout.item_two_levels_agenda_child, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned view to a
    // container.
    return (ItemTwoLevelsAgendaChildBinding)DataBindingUtil.<ItemTwoLevelsAgendaChildBinding>inflate(inflater, R.layout.item_two_levels_agenda_child, null, false, bindingComponent);
  }

  public static ItemTwoLevelsAgendaChildBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTwoLevelsAgendaChildBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of an item_two_levels_agenda_child inflation, since the result is cast
    // to this type.
    return (ItemTwoLevelsAgendaChildBinding)bind(bindingComponent, view, R.layout.item_two_levels_agenda_child);
  }
}
