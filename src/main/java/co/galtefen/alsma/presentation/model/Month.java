package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One calendar month: id is the zero-based Calendar month, year the year, and items its days in
 * order (the first day of the month first).
 */
public class Month<T> extends Base implements Parcelable {

    public int year;
    public List<T> items = new ArrayList<>();

    public Month(int year, int month) {
        this.year = year;
        this.id = month;
    }

    @SuppressWarnings("unchecked")
    protected Month(Parcel in) {
        id = in.readInt();
        year = in.readInt();
        in.readList(items, Month.class.getClassLoader());
    }

    public int getYear() {
        return year;
    }

    public List<T> getDays() {
        return items;
    }

    /**
     * The day with the given day of the month (from 1), or null when the month has no such day.
     */
    public Day getDay(int dayOfMonth) {
        for (T item : items) {
            if (item instanceof Day && ((Day) item).id == dayOfMonth) {
                return (Day) item;
            }
        }
        return null;
    }

    /**
     * Months are equal when they are the same month of the same year holding equal days.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Month<?> other = (Month<?>) o;
        return id == other.id && year == other.year && items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * year + id) + items.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(year);
        dest.writeList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Month> CREATOR = new Creator<Month>() {
        @Override
        public Month createFromParcel(Parcel in) {
            return new Month(in);
        }

        @Override
        public Month[] newArray(int size) {
            return new Month[size];
        }
    };
}
