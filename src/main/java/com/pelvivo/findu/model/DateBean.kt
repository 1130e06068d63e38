/*
 * Date label with start and end times in milliseconds, made Parcelable; writeToParcel writes a
 * string, a long and a long, and the Parcel constructor must read them back in that order.
 */
package com.pelvivo.findu.model

import android.os.Parcel
import android.os.Parcelable

data class DateBean(var dateStr: String, var startTimeInMillis: Long, var endTimeInMillis: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readLong(),
        parcel.readLong()
    )

    constructor() : this("", 0L, 0L)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateStr)
        parcel.writeLong(startTimeInMillis)
        parcel.writeLong(endTimeInMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateBean> {
        override fun createFromParcel(parcel: Parcel): DateBean {
            return DateBean(parcel)
        }

        override fun newArray(size: Int): Array<DateBean?> {
            return arrayOfNulls(size)
        }
    }
}
