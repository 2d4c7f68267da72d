/*
 * Pairs a preState string with an optional expireTime. The pair is read from JSON keys of the same
 * names and can be sent through a Parcel.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class NormalUser(
    @SerializedName("preState")
    val preState: String?,
    @SerializedName("expireTime")
    val expireTime: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null on its own, so preState needs no flag. expireTime is a primitive
     * long on the wire, so it gets flag 1 before the value, or 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preState)
        if (expireTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(expireTime)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Reads the string first and then the flag, matching writeToParcel. readString may return
     * null, which preState allows.
     */
    companion object CREATOR : Parcelable.Creator<NormalUser>{
        override fun createFromParcel(parcel: Parcel): NormalUser {
            return NormalUser(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<NormalUser?> {
            return arrayOfNulls(size)
        }
    }
}
