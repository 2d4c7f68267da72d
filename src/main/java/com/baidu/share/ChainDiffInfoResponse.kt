/*
 * Holds a share-link response that Gson fills from the JSON keys below, extends BaseResponse, and
 * can be sent through a Parcel. Parceling keeps only a presence flag, so an instance rebuilt
 * through CREATOR has the default field values, not the parsed ones.
 */
package com.baidu.share

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ChainDiffInfoResponse : BaseResponse(), Parcelable {

    @SerializedName("expire_day")
    var expireDay: Int = 0

    @SerializedName("expire_time")
    var expireTime: Long = 0

    @SerializedName("file_diff")
    var fileDiff: Int = 0

    @SerializedName("view_cnt")
    var viewCnt: Int = 0

    @SerializedName("view_visited")
    var viewVisited: Int = 0

    @SerializedName("view_permission")
    var viewPermission: Int = 1

    /**
     * Starts as an empty list, but the nullable type lets Gson store null when the JSON value for
     * fid_list is null.
     */
    @SerializedName("fid_list")
    var fsidList: MutableList<String>? = mutableListOf()

    companion object CREATOR : Parcelable.Creator<ChainDiffInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ChainDiffInfoResponse? {
            // writeToParcel always writes 1, so a nonzero flag gives a new instance with default
            // fields, and zero gives null.
            return if (parcel.readInt() != 0) ChainDiffInfoResponse() else null
        }

        override fun newArray(size: Int): Array<ChainDiffInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Only a presence marker is parceled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
