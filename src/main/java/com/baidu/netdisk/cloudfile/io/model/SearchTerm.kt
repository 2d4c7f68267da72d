/*
 * Holds a hot search term with its source and an integer weight. Unlike the other models in this
 * package, it implements only Parcelable and does not extend BaseResponse. The two strings and the
 * int are written and read in the same order.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 热词搜索
 */
@EfficientJson
data class SearchTerm(
        @SerializedName("source")
        val source: String,
        @SerializedName("term")
        val term: String,
        @SerializedName("weight")
        val weight: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(term)
        dest.writeInt(weight)
    }

    class Creator : Parcelable.Creator<SearchTerm> {
        override fun createFromParcel(src: Parcel): SearchTerm {
            // Each readString()!! throws if that slot holds null, so both strings must be written
            // non-null.
            return SearchTerm(src.readString()!!,
                    src.readString()!!,
                    src.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchTerm>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
