/*
 * Carries a screen-usage record through an Android Parcel. writeToParcel and createFromParcel must
 * handle the five fields in the same order.
 */
package com.pelvivo.findu.model

import android.os.Parcel
import android.os.Parcelable

data class ScreenDataBean(
    val span: Int,
    val count: Int,
    var duration:Int = 0,
    val permission: Boolean,
    val firstTime: Long
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(span)
        parcel.writeInt(count)
        parcel.writeInt(duration)
        // Booleans have no direct write here, so permission is stored as the int 1 or 0.
        parcel.writeInt(if (permission) 1 else 0)
        parcel.writeLong(firstTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenDataBean> {
        override fun createFromParcel(parcel: Parcel): ScreenDataBean {
            // Reads the fields in write order, and any nonzero int becomes true.
            return ScreenDataBean(parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt() != 0,parcel.readLong())
        }

        override fun newArray(size: Int): Array<ScreenDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
