/*
 * Holds the server's is_active value unchanged and parcels it as a single int that
 * createFromParcel reads straight back.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class IsYiKeUserResponse(
    @SerializedName("is_active")
    val isActive: Int
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keeps the raw int rather than a Boolean, so any value the server sends survives the
        // round trip.
        parcel.writeInt(isActive)
    }

    companion object CREATOR : Parcelable.Creator<IsYiKeUserResponse> {
        override fun createFromParcel(parcel: Parcel): IsYiKeUserResponse {
            val isActive = parcel.readInt()
            return IsYiKeUserResponse(isActive)
        }

        override fun newArray(size: Int): Array<IsYiKeUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
