/*
 * Bundles three nullable strings, type, key and msg, and parcels them in that fixed order.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable

data class VerifyParam(
    val type: String?,
    val key: String?,
    val msg: String?
) : Parcelable {

    class Creator : Parcelable.Creator<VerifyParam> {
        override fun createFromParcel(parcel: Parcel): VerifyParam {
            // Arguments follow the write order of type, key and msg; no !! is applied, so a null
            // written for any field is read back as null.
            return VerifyParam(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyParam?> {
            return arrayOfNulls<VerifyParam>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.key)
        parcel.writeString(this.msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyParam> = Creator()
    }
}
