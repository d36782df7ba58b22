/*
 * Parcelable data class holding a check-in code field's data name, language id and mutable
 * optional value, so it can be passed between Android components.
 */
package co.galtefen.alsma.presentation.model.qr

import android.os.Parcel
import android.os.Parcelable

data class CheckInCodeField(
    val dataName: String,
    val langId: String,
    var value: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; the first two must be
     * non-null or the !! throws, while value may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataName)
        parcel.writeString(langId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android uses to unparcel
     * this type.
     */
    companion object CREATOR : Parcelable.Creator<CheckInCodeField> {
        override fun createFromParcel(parcel: Parcel): CheckInCodeField {
            return CheckInCodeField(parcel)
        }

        override fun newArray(size: Int): Array<CheckInCodeField?> {
            return arrayOfNulls(size)
        }
    }
}
