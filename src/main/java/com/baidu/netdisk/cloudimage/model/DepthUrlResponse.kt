/*
 * Holds the depth_url value parsed for CloudImageApi.fetchDepthUrl. The value is made Parcelable
 * by writing that single string, and the nested creator reads it back from the same position.
 * Nothing from BaseResponse is written to the parcel.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class DepthUrlResponse(@SerializedName("depth_url") val depthUrl: String) :
    BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depthUrl)
    }

    companion object {
        @JvmField
        val CREATOR = DepthUrlResponseCreator()
    }

    class DepthUrlResponseCreator : Parcelable.Creator<DepthUrlResponse> {
        override fun createFromParcel(source: Parcel) =
            DepthUrlResponse(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<DepthUrlResponse>(size)
    }
}
