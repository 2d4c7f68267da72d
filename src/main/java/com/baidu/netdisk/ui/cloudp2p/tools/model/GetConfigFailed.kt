/*
 * Holds one boolean read from the JSON key "show" through its annotation, and carries it through
 * an Android Parcel as a single int.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetConfigFailed(@SerializedName("show") val failed: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (failed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetConfigFailed> {
            override fun createFromParcel(parcel: Parcel): GetConfigFailed {
                // Any nonzero int reads back as true, which matches writeToParcel writing 1 for
                // true and 0 for false.
                val status = parcel.readInt() != 0
                return GetConfigFailed(status)
            }

            override fun newArray(size: Int): Array<GetConfigFailed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
