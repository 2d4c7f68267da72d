/*
 * Carries one page of albums plus a has_more flag and passes it through a Parcel. The layout is a
 * presence int (1 or 0), then, if present, the list size and each CloudAlbum's fields inline, then
 * hasMore as 1 or 0. The creator reads the same sequence, so a null list stays null and an empty
 * list stays empty.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CloudAlbumResponse(
        /**
         * 相册内容
         */
        @SerializedName("list")
        val albums: ArrayList<CloudAlbum>?,
        @SerializedName("has_more")
        var hasMore: Boolean = false
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (albums != null) {
            parcel.writeInt(1)
            parcel.writeInt(albums.size)
            // Each album writes its fields directly with no per-item marker, so null elements
            // cannot be written.
            for (array in albums) {
                array.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (hasMore) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CloudAlbumResponse> = CloudAlbumResponseCreator()
    }

    class CloudAlbumResponseCreator : Parcelable.Creator<CloudAlbumResponse> {
        override fun createFromParcel(parcel: Parcel): CloudAlbumResponse {
            // Example: for two albums the parcel holds 1, 2, two runs of album fields, then the
            // hasMore int, and the loop counts i down from 2 to 0.
            val albums = if (parcel.readInt() != 0) {
                val arraySize = parcel.readInt()
                val albums = ArrayList<CloudAlbum>(arraySize)
                var i = arraySize
                while (i != 0) {
                    albums.add(CloudAlbum.CREATOR.createFromParcel(parcel))
                    i--
                }
                albums
            } else {
                null
            }
            // Read last because writeToParcel writes it after the list.
            val hasMore = parcel.readInt() != 0
            return CloudAlbumResponse(albums, hasMore)
        }

        override fun newArray(size: Int): Array<CloudAlbumResponse?> {
            return arrayOfNulls(size)
        }
    }

}
