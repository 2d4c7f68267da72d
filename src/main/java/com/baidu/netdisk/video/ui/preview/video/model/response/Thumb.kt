/*
 * Holds one thumbnail string from the JSON key "thumb" and parcels it as that single string.
 */
package com.baidu.netdisk.video.ui.preview.video.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("thumb") val thumb: String
)  : Parcelable {
    class ThumbCreator : Parcelable.Creator<Thumb> {
        override fun createFromParcel(parcel: Parcel): Thumb {
            // The `!!` throws if this parcel slot holds a null string, so it relies on
            // `writeToParcel` having written `thumb` here first.
            return Thumb(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Thumb?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumb> = ThumbCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumb)
    }
}
