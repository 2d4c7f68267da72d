/*
 * Wraps the array that Gson reads from the JSON key list and lets it travel through a Parcel. The
 * writer and the CREATOR reader share one layout: a presence int, then the element count, then
 * each CloudFile as a nested Parcelable.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
data class GetDirectoryListResponse(
        @SerializedName("list") val cloudFiles: Array<CloudFile>?) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cloudFiles != null) {
            dest.writeInt(1)
            dest.writeInt(cloudFiles.size)
            for (cloudFiles_item in cloudFiles) {
                // writeParcelable also records each element's class so that the reader can rebuild
                // it. A null array writes only int 0.
                dest.writeParcelable(cloudFiles_item, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<GetDirectoryListResponse> = object : Parcelable.Creator<GetDirectoryListResponse> {
            override fun createFromParcel(source: Parcel): GetDirectoryListResponse {
                // Array(size) runs the init block once per index in order, so elements come back
                // in the order they were written. This class's class loader is used to locate
                // CloudFile, and the cast requires every element to be non-null.
                val cloudFiles = if ((source.readInt() != 0)) Array(source.readInt()) { source.readParcelable<CloudFile>(GetDirectoryListResponse::class.java.classLoader) as CloudFile } else null
                return GetDirectoryListResponse(cloudFiles)
            }

            override fun newArray(size: Int): Array<GetDirectoryListResponse?> = arrayOfNulls(size)
        }
    }
}
