/*
 * Describes an app update and lets it pass through a Parcel. writeToParcel and createFromParcel
 * must agree on the order of all seven fields. The two booleans are packed as ints, 1 for true and
 * 0 for false.
 */
package com.pelvivo.findu.model

import android.os.Parcel
import android.os.Parcelable

data class UpgradleData(
    var update_available: Boolean = false,
    var version:String? = null,
    var description:String? = null,
    var download_url:String = "",
    var update_type:String? = null,
    var force_update:Boolean = false,
    var release_date:String? = null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (update_available) 1 else 0)
        parcel.writeString(version)
        parcel.writeString(description)
        parcel.writeString(download_url)
        parcel.writeString(update_type)
        parcel.writeInt(if (force_update) 1 else 0)
        parcel.writeString(release_date)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<UpgradleData> {
        override fun createFromParcel(parcel: Parcel): UpgradleData {
            // Reads in the same order as the writes, and a nonzero int maps to true. The fourth
            // string is forced non-null because download_url is non-nullable, so a null read there
            // would throw.
            return UpgradleData(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpgradleData?> {
            return arrayOfNulls(size)
        }

    }
}
