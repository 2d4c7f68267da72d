/*
 * Describes one recognition entry keyed by a file id, with a delete marker, a keywords string, an
 * operator code and a server modification time. It moves these through a Parcel as five fields in
 * a fixed order.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
data class SearchRecognition(
        @SerializedName("fs_id")
        var fsId: Long,
        @SerializedName("isdelete")
        var isDelete: Int,
        @SerializedName("keywords")
        var recognitions: String,
        @SerializedName("operator")
        var operator: Int,
        @SerializedName("mtime")
        var serverMTime: Long
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SearchDiffResponse calls this once for each list entry. The field order here and in
     * createFromParcel must match, or every later entry in the same parcel is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fsId)
        dest.writeInt(isDelete)
        dest.writeString(recognitions)
        dest.writeInt(operator)
        dest.writeLong(serverMTime)
    }

    class Creator : Parcelable.Creator<SearchRecognition> {
        override fun createFromParcel(src: Parcel): SearchRecognition {
            return SearchRecognition(
                    src.readLong(),
                    src.readInt(),
                    src.readString()!!,
                    src.readInt(),
                    src.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchRecognition>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
