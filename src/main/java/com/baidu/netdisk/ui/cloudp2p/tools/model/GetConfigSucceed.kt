/*
 * Wraps one boolean taken from the JSON key "show" and passes it through an Android Parcel as one
 * int.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetConfigSucceed(@SerializedName("show") val succeed: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Exactly one int is written, so createFromParcel must read exactly one int back.
        parcel.writeInt(if (succeed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetConfigSucceed> {
            override fun createFromParcel(parcel: Parcel): GetConfigSucceed {
                // A nonzero value means true, so the value 1 written for true round-trips.
                val status = parcel.readInt() != 0
                return GetConfigSucceed(status)
            }

            override fun newArray(size: Int): Array<GetConfigSucceed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
