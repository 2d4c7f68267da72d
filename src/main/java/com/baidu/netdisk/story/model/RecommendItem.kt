/*
 * Pairs a file id with its recommended tags and writes the whole item, nested tags included, into
 * a single Parcel.
 */
package com.baidu.netdisk.story.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 推荐的故事实体类
 */
data class RecommendItem(
        @SerializedName("fs_id")
        val fsId: String,
        @SerializedName("tag_list")
        val list: ArrayList<RecommendInfo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fsId)
        // The size is written first so the reader knows how many RecommendInfo records follow; an
        // empty list writes just 0.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendItem> {
        override fun createFromParcel(parcel: Parcel): RecommendItem {
            return RecommendItem(parcel.readString(), ArrayList<RecommendInfo>().apply {
                // The range is built once from the stored count, and each pass then reads one tag;
                // a count of 2 reads two int-int-string groups.
                for (index in 0 until parcel.readInt()) {
                    add(RecommendInfo.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<RecommendItem?> {
            return arrayOfNulls(size)
        }
    }

}
