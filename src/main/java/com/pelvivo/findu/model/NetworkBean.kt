/*
 * Holds a snapshot of network attributes and moves it two ways: as a Parcelable through
 * writeToParcel and CREATOR, and as a greenDAO property converter that stores it as a JSON string
 * with Gson. In the parcel, booleans travel as ints, and the read order in createFromParcel must
 * match the write order field for field.
 */
package com.pelvivo.findu.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.greenrobot.greendao.converter.PropertyConverter

data class NetworkBean(
        var network: String,
        var type: Int,
        var wifi: Boolean,
        var cellular: Boolean,
        var meteredHint: Boolean,
        var frequency: String,
        var securityType: Int,
        var wifiStandard: Int,
        var carrierMerged: Boolean,
        var rssi: Int,
        var maxRxSpeedLink: Int,
        var maxTxSpeedLink: Int
) : Parcelable, PropertyConverter<NetworkBean, String> {
    /**
     * The no-arg constructor fills in empty strings, zeros and false, except securityType, which
     * starts at -1.
     */
    constructor() : this("", 0, false, false, false, "", -1, 0, false, 0, 0, 0)

    //greendao存取时与JSON互转
    override fun convertToEntityProperty(databaseValue: String?): NetworkBean {
        // The anonymous TypeToken gives Gson the NetworkBean type, and JSON keys are matched to
        // the property names.
        return Gson().fromJson(databaseValue, object : TypeToken<NetworkBean>() {}.type)
    }

    override fun convertToDatabaseValue(entityProperty: NetworkBean?): String {
        // Gson turns a null entity into the text "null".
        return Gson().toJson(entityProperty)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(network)
        parcel.writeInt(type)
        // Each boolean is written as 1 for true and 0 for false, and CREATOR reads any nonzero
        // value back as true.
        parcel.writeInt(if (wifi) 1 else 0)
        parcel.writeInt(if (cellular) 1 else 0)
        parcel.writeInt(if (meteredHint) 1 else 0)
        parcel.writeString(frequency)
        parcel.writeInt(securityType)
        parcel.writeInt(wifiStandard)
        parcel.writeInt(if (carrierMerged) 1 else 0)
        parcel.writeInt(rssi)
        parcel.writeInt(maxRxSpeedLink)
        parcel.writeInt(maxTxSpeedLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkBean> = object : Parcelable.Creator<NetworkBean> {
            override fun createFromParcel(parcel: Parcel): NetworkBean {
                // Reads in the same order as writeToParcel: string, int, three boolean ints,
                // string, two ints, boolean int, three ints. The !! holds because both string
                // fields are non-null when written.
                return NetworkBean(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(),
                        parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<NetworkBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
