/*
 * Wraps the album returned under the album key and parcels it as an int flag followed by the
 * album's fields. The flag is 1 when an album follows and 0 for null. createFromParcel reads the
 * flag and hands the rest to CloudAlbum.CREATOR.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CreateAlbumResponse (
        /**
         * 相册内容
         */
        @SerializedName("album")
        val album:CloudAlbum?):BaseResponse(), Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell a null album from one whose fields follow.
        if(album != null){
            dest.writeInt(1)
            album.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreateAlbumResponse> = CreateAlbumResponseCreator()
    }

    class CreateAlbumResponseCreator : Parcelable.Creator<CreateAlbumResponse> {
        override fun createFromParcel(parcel: Parcel): CreateAlbumResponse {
            // Album fields are read only after a nonzero flag, because nothing follows a written
            // 0.
            val album = if (parcel.readInt() != 0) {
                CloudAlbum.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return CreateAlbumResponse(album)
        }

        override fun newArray(size: Int): Array<CreateAlbumResponse?> {
            return arrayOfNulls(size)
        }
    }
}
