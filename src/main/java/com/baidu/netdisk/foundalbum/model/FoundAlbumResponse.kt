/*
 * Carries one page of albums plus the has_more flag as parsed from JSON. It travels through a
 * Parcel as an album count, then each album in FoundAlbum's own parcel layout, then hasMore as 1
 * or 0.
 */
package com.baidu.netdisk.foundalbum.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class FoundAlbumResponse(
        @SerializedName("list") var foundAlbums: ArrayList<FoundAlbum>,
        @SerializedName("has_more") val hasMore: Boolean
) : BaseResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = FoundAlbumResponseCreator()
    }

    class FoundAlbumResponseCreator : Parcelable.Creator<FoundAlbumResponse> {
        override fun createFromParcel(source: Parcel): FoundAlbumResponse {
            // The count written first sizes the list and bounds the loop; a count of 0 gives an
            // empty list and moves straight on to reading the hasMore int.
            val size = source.readInt()
            return FoundAlbumResponse(ArrayList<FoundAlbum>(size).apply {
                var left = size
                while (left != 0) {
                    add(FoundAlbum.CREATOR.createFromParcel(source))
                    left--
                }
            }, (source.readInt() != 0))
        }

        override fun newArray(size: Int) = arrayOfNulls<FoundAlbumResponse>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(foundAlbums.size)
        foundAlbums.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeInt(if (hasMore) 1 else 0)
    }
}
