/*
 * Describes one failed path from a response, with Gson mapping path, err_type and err_msg. It
 * travels through Parcels as three strings in a fixed order.
 */
package com.baidu.share

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorDetail(
    @SerializedName("path")
    val path: String = "",
    @SerializedName("err_type")
    val errType: String = "",
    @SerializedName("err_msg")
    val errMsg: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ErrorDetail> {
        override fun createFromParcel(parcel: Parcel): ErrorDetail {
            // The !! on the first two reads throws if either string was parceled as null, while
            // errMsg may come back null.
            return ErrorDetail(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ErrorDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(errType)
        parcel.writeString(errMsg)
    }
}
