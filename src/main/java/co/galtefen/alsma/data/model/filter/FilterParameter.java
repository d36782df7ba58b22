/*
 * One selectable value of a filter: an id paired with a display name. It can be copied and
 * parceled, and its equality compares both fields.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParameter implements IFilterParameter, Cloneable, Parcelable {
  private String value_id;
  /**
   * The transient modifier means JSON carries only value_id, while parceling keeps the name. A
   * parameter read from JSON has a null name and so does not equal one built with a name, even
   * when the ids match.
   */
  private transient String name;

  public FilterParameter() { }

  public FilterParameter(FilterParameter sample) {
    this.value_id = sample.value_id;
    this.name = sample.name;
  }

  public FilterParameter(String value_id, String name) {
    this.value_id = value_id;
    this.name = name;
  }

  /**
   * Reads in the same order writeToParcel writes, value id first and name second.
   */
  public FilterParameter(Parcel in) {
    value_id = in.readString();
    name = in.readString();
  }

  @Override
  public String getValueId() {
    return value_id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(value_id);
    parcel.writeString(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FilterParameter parameter = (FilterParameter) o;

    if (value_id != null ? !value_id.equals(parameter.value_id) : parameter.value_id != null)
      return false;
    return name != null ? name.equals(parameter.name) : parameter.name == null;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields as equals, combining them as 31 × hash(value_id) + hash(name).
    int result = value_id != null ? value_id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  public static final Creator<FilterParameter> CREATOR = new Creator<FilterParameter>() {
    @Override
    public FilterParameter createFromParcel(Parcel in) {
      return new FilterParameter(in);
    }

    @Override
    public FilterParameter[] newArray(int size) {
      return new FilterParameter[size];
    }
  };
}
