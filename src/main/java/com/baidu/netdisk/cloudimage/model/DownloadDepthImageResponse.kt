/*
 * Holds the nullable res and res_fmt fields parsed for a dlink in
 * CloudImageApi.downloadDepthImage. Only these two strings are parceled. BaseResponse state is not
 * written.
 */
package com.baidu.netdisk.cloudimage.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class DownloadDepthImageResponse(
    @SerializedName("res") val res: String?,
    @SerializedName("res_fmt") val resFmt: String?
) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    /**
     * Both fields are strings, so this write order and the read order in createFromParcel must
     * stay aligned. Swapping either side would silently exchange res and resFmt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(res)
        parcel.writeString(resFmt)
    }

    companion object {
        @JvmField
        val CREATOR = DownloadDepthImageResponseCreator()
    }

    class DownloadDepthImageResponseCreator : Parcelable.Creator<DownloadDepthImageResponse> {
        override fun createFromParcel(source: Parcel) =
            DownloadDepthImageResponse(source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<DownloadDepthImageResponse>(size)
    }
}
