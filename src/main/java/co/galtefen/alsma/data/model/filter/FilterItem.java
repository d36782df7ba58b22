/*
 * Holds a filter's id, name, flags, type code and its selected FilterParameter values. It can be
 * parceled field by field, deep-copied through the copy constructor, and watched by data binding
 * through a private BaseObservable. Every change to the parameter list fires BR.filterParameters,
 * which is the property that the @Bindable getter in IFilterItem exposes. toRequestItem wraps the
 * id and the selected values in the nested FilterRequestItem. The outgoing date classes use that
 * same type for single-value and date-range requests.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import co.galtefen.BR;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base filter representation
 */
public class FilterItem implements IFilterItem, Observable, Cloneable, Parcelable {

  /**
   * The type_sn values that isDateType and isDatePeriodType test for; any other value makes both
   * methods return false.
   */
  private static final String TYPE_DATE = "date";
  private static final String TYPE_DATE_PERIOD = "date_period";

  /**
   * Gson fills this field from either the "id" key or the "filter_id" key.
   */
  @SerializedName(value = "id", alternate = "filter_id")
  private String id;
  private boolean hidden;
  private String name;
  private boolean pass_through;
  private String selection_view_id;
  private String type_sn;

  private List<FilterParameter> items;

  /**
   * The transient modifier keeps this out of serialization, and it is not parceled either. The
   * field initializer therefore gives every instance, including parceled and copied ones, its own
   * listener set with no callbacks.
   */
  private transient BaseObservable __observable = new BaseObservable();

  public FilterItem() { }

  public FilterItem(String id, String name) {
    this.id = id;
    this.name = name;
  }

  /**
   * Copies each parameter through the FilterParameter copy constructor, so edits to the copy's
   * list leave the sample alone. A null list stays null, and listeners from the sample are not
   * carried over.
   */
  public FilterItem(FilterItem sample) {
    this.id = sample.id;
    this.hidden = sample.hidden;
    this.name = sample.name;
    this.selection_view_id = sample.selection_view_id;
    this.pass_through = sample.pass_through;
    this.type_sn = sample.type_sn;
    this.items = sample.items == null ? null : Stream.of(sample.items).map(FilterParameter::new).collect(ArrayList::new, List::add);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, with booleans stored as one byte
   * each; the two methods must change together.
   */
  public FilterItem(Parcel in) {
    this.id = in.readString();
    this.hidden = in.readByte() == 1;
    this.pass_through = in.readByte() == 1;
    this.name = in.readString();
    this.selection_view_id = in.readString();
    this.type_sn = in.readString();
    this.items = in.createTypedArrayList(FilterParameter.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(id);
    parcel.writeByte((byte) (hidden ? 1 : 0));
    parcel.writeByte((byte) (pass_through ? 1 : 0));
    parcel.writeString(name);
    parcel.writeString(selection_view_id);
    parcel.writeString(type_sn);
    parcel.writeTypedList(items);
  }

  public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
    @Override
    public FilterItem createFromParcel(Parcel in) {
      return new FilterItem(in);
    }

    @Override
    public FilterItem[] newArray(int size) {
      return new FilterItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    __observable.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    __observable.removeOnPropertyChangedCallback(callback);
  }

  /**
   * Passthrough filed indicate that filter should be treated as separate object, and can be send separately from other filters
   *
   * @return true request fields from this object should not be concatenated to other fields.
   */
  public boolean isPassthrough() {
    return pass_through;
  }

  /**
   * Convert filter to request format
   *
   * @return request format
   */
  @Override
  public IFilterRequestItem toRequestItem() {
    // Passes the live items list rather than a copy, so later parameter changes on this filter
    // also show in an already built request.
    return new FilterRequestItem(id, items);
  }

  public String getSelectionViewId() {
    return selection_view_id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean isHidden() {
    return hidden;
  }

  @Override
  public void addParameter(IFilterParameter value) {
    // The type check runs before the list is created, so a rejected value never leaves behind an
    // empty list.
    checkFilterParameter(value);

    if (items == null) items = new ArrayList<>();
    // Skips the value only when an existing item with a non-empty value id has the same id. For
    // example, with items holding id "7", another "7" under a different name is ignored. A value
    // whose id is null or empty is always added.
    if (!Stream.of(items)
        .filter(i -> !TextUtils.isEmpty(i.getValueId()))
        .anyMatch(i -> i.getValueId().equals(value.getValueId()))) {
      items.add((FilterParameter) value);
      __observable.notifyPropertyChanged(BR.filterParameters);
    }
  }

  @Override
  public void removeParameter(IFilterParameter value) {
    // Matching goes through FilterParameter.equals, which compares both value id and name. A
    // parameter with the same id but a different name is therefore not removed, and only the first
    // match is removed.
    if (items == null || items.isEmpty()) return;
    int index = items.indexOf(value);
    if (index >= 0) {
      items.remove(index);
      __observable.notifyPropertyChanged(BR.filterParameters);
    }
  }

  public boolean isDatePeriodType() {
    return TYPE_DATE_PERIOD.equals(type_sn);
  }

  public boolean isDateType() {
    return TYPE_DATE.equals(type_sn);
  }


  @NonNull
  @Override
  public List<IFilterParameter> getFilterParameters() {
    // Returns a read-only view that stays backed by the live list, so later additions and removals
    // show through it.
    return items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
  }

  @Override
  public void setFilterParameters(@Nullable List<IFilterParameter> newItems) {
    // A null argument sets the list to null rather than empty, and getFilterParameters still
    // reports it as empty.
    if (newItems == null) {
      items = null;
    } else {
      // A non-FilterParameter element throws before the assignment, which leaves the previous list
      // in place.
      items = Stream.of(newItems)
          .map(this::checkFilterParameter)
          .collect(ArrayList::new, List::add);
    }
    // Fires even when the new list equals the old one.
    __observable.notifyPropertyChanged(BR.filterParameters);
  }

  /**
   * Returns the cast value so that it can serve as a stream mapper. A null param fails the
   * instanceof test and then throws NullPointerException from getClass.
   */
  private FilterParameter checkFilterParameter(IFilterParameter param) {
    if (param instanceof FilterParameter) {
      return (FilterParameter) param;
    } else {
      throw new IllegalArgumentException("Filter item support only FilterParameters but received " + param.getClass());
    }
  }

  /**
   * The request form of a filter. Each constructor sets only its own fields, leaving the rest
   * null: a value list, a single value, or a from/to pair.
   */
  public static class FilterRequestItem implements IFilterRequestItem {
    private String filter_id;

    private String value;
    private String from_dt;
    private String to_dt;
    private List<FilterParameter> items;

    public FilterRequestItem(String id, List<FilterParameter> values) {
      this.filter_id = id;
      this.items = values;
    }

    public FilterRequestItem(String id, String value) {
      this.filter_id = id;
      this.value = value;
    }

    public FilterRequestItem(String id, String from_dt, String to_dt) {
      this.filter_id = id;
      this.from_dt = from_dt;
      this.to_dt = to_dt;
    }

    /**
     * Compares all five fields and treats null as equal only to null, so requests built by
     * different constructors never match unless the extra fields are all null.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FilterRequestItem that = (FilterRequestItem) o;

      if (filter_id != null ? !filter_id.equals(that.filter_id) : that.filter_id != null)
        return false;
      if (items != null ? !items.equals(that.items) : that.items != null) return false;
      if (value != null ? !value.equals(that.value) : that.value != null) return false;
      if (from_dt != null ? !from_dt.equals(that.from_dt) : that.from_dt != null) return false;
      return to_dt != null ? to_dt.equals(that.to_dt) : that.to_dt == null;
    }

    @Override
    public int hashCode() {
      // Combines the same five fields as equals with the usual factor of 31, which keeps equal
      // requests at equal hashes.
      int result = filter_id != null ? filter_id.hashCode() : 0;
      result = 31 * result + (items != null ? items.hashCode() : 0);
      result = 31 * result + (value != null ? value.hashCode() : 0);
      result = 31 * result + (from_dt != null ? from_dt.hashCode() : 0);
      result = 31 * result + (to_dt != null ? to_dt.hashCode() : 0);
      return result;
    }
  }
}
