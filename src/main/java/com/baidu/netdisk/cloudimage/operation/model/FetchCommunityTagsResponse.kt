/*
 * Wraps the server's list of community tags and parcels it as a count followed by each tag in
 * order. createFromParcel reads the count first, then that many tags through
 * CommunityTag.createFromParcel, and rebuilds the list in the same order.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class FetchCommunityTagsResponse(
    @SerializedName("list")
    val list: List<CommunityTag>
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The reader depends on this count to know how many tags follow, so an empty list writes
        // only 0.
        parcel.writeInt(list.size)

        list.map { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<FetchCommunityTagsResponse> {
        override fun createFromParcel(parcel: Parcel): FetchCommunityTagsResponse {
            val size = parcel.readInt()
            val list: ArrayList<CommunityTag> = ArrayList(size)

            var count = size
            // Counts down from size; a size of 0 skips the loop and gives an empty list.
            while (count != 0) {
                list.add(CommunityTag.createFromParcel(parcel))
                count -= 1
            }

            return FetchCommunityTagsResponse(list)
        }

        override fun newArray(size: Int): Array<FetchCommunityTagsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
