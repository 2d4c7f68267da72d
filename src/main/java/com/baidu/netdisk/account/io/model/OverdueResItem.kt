/*
 * An icon and text pair, read from the JSON keys "icon" and "text" and sent through a Parcel as
 * two strings.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * icon与text数据
 */
data class OverdueResItem (
    @SerializedName("icon")
    val icon: String,
    @SerializedName("text")
    val text: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<OverdueResItem>{
        /**
         * The !! assertions throw if either string is read back as null. A parcel written by
         * writeToParcel never holds null here, since both fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): OverdueResItem {
            return OverdueResItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OverdueResItem?> {
            return arrayOfNulls(size)
        }
    }
}
