/*
 * Holds one page of a diff query: whether more pages exist, the next cursor, a reset flag and the
 * changed SearchRecognition entries. It copies these through a Parcel in a fixed order, and the
 * Creator reads them back in that same order.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 查询差分列表返回message
 */
data class SearchDiffResponse(
        @SerializedName("hasmore")
        var hasMore: Boolean,
        @SerializedName("nextcursor")
        var cursor: String,
        @SerializedName("reset")
        var reset: Boolean,
        @SerializedName("data")
        var data: ArrayList<SearchRecognition>
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeString(cursor)
        dest.writeInt(if (reset) 1 else 0)
        // The element count is written first so the reader knows how many entries to decode; an
        // empty list writes only a 0, with nothing after it.
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, 0) }
    }

    class Creator : Parcelable.Creator<SearchDiffResponse> {
        override fun createFromParcel(src: Parcel): SearchDiffResponse {
            return SearchDiffResponse(
                    src.readInt() != 0,
                    src.readString()!!,
                    src.readInt() != 0,
                    src.readInt().let { count ->
                        ArrayList<SearchRecognition>(count).apply {
                            repeat(count) {
                                add(SearchRecognition.CREATOR.createFromParcel(src))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchDiffResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
