package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.StructuredListItem;

/**
 * One day of a calendar month: id is the day of the month (from 1), month the zero-based
 * Calendar month, and items the schedules (events) that take place on that day.
 */
public class Day extends Base implements Parcelable {

    public int month;
    public int year;
    public List<StructuredListItem> items = new ArrayList<>();

    public Day(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.id = dayOfMonth;
    }

    protected Day(Parcel in) {
        id = in.readInt();
        month = in.readInt();
        year = in.readInt();
        in.readTypedList(items, StructuredListItem.CREATOR);
    }

    public List<StructuredListItem> getSchedules() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Day> CREATOR = new Creator<Day>() {
        @Override
        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        @Override
        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
