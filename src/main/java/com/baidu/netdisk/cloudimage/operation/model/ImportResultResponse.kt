/*
 * Holds the server's import result: the success count, the album id and the is_first flag. The
 * values are parcelled as int, long, int, and createFromParcel must read them in that order and
 * with those widths, or every later value shifts.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ImportResultResponse(
    @SerializedName("succ_num")
    val successNum: Int,
    @SerializedName("album_id")
    val albumId: Long,
    @SerializedName("is_first")
    val isFirst: Int
) : BaseResponse(), Parcelable {

    /**
     * Only exactly 1 counts as a first import, so 0, 2 or any other value gives false.
     */
    fun isFirstImport(): Boolean = isFirst == 1
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes albumId as a long between the two ints, and createFromParcel reads it back at the
     * same spot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(successNum)
        parcel.writeLong(albumId)
        parcel.writeInt(isFirst)
    }

    companion object CREATOR : Parcelable.Creator<ImportResultResponse> {
        override fun createFromParcel(parcel: Parcel): ImportResultResponse {
            val successNum = parcel.readInt()
            val albumId = parcel.readLong()
            val isFirst = parcel.readInt()
            return ImportResultResponse(successNum, albumId, isFirst)
        }

        override fun newArray(size: Int): Array<ImportResultResponse?> {
            return arrayOfNulls(size)
        }
    }
}
