/*
 * Carries two server flags, read from the JSON fields newuser and keyuser, and moves them between
 * Android components through a Parcel. writeToParcel stores each Boolean as an int, and CREATOR
 * reads them back in the same order, so both sides must change together.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CloudImageUserInfoResponse(
    @SerializedName("newuser")
    val isNewUser: Boolean,
    @SerializedName("keyuser")
    val isShowYKTip: Boolean
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Each Boolean goes into the parcel as 1 for true and 0 for false.
        val isNewUser = if(isNewUser)  1 else 0
        parcel.writeInt(isNewUser)

        val isShowYKTip = if(isShowYKTip)  1 else 0
        parcel.writeInt(isShowYKTip)
    }

    companion object CREATOR : Parcelable.Creator<CloudImageUserInfoResponse> {
        override fun createFromParcel(parcel: Parcel ): CloudImageUserInfoResponse {
            // Reads in write order; any nonzero int comes back as true.
            val isNewUser = parcel.readInt()
            val isShowYKTip = parcel.readInt()
            return CloudImageUserInfoResponse(isNewUser != 0, isShowYKTip != 0 )
        }

        override fun newArray(size: Int): Array<CloudImageUserInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
