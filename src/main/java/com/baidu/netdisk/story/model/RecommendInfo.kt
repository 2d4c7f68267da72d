/*
 * Describes one recommended tag, with an id, type and title that Gson reads from tag_id, tag_type
 * and tag_title. It can be passed through a Parcel.
 */
package com.baidu.netdisk.story.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RecommendInfo(
        @SerializedName("tag_id")
        val tagId: Int,
        @SerializedName("tag_type")
        val tagType: Int,
        @SerializedName("tag_title")
        val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The two ints are written before the title, and createFromParcel reads them back in that
        // order; changing the order on one side only would shift the fields.
        parcel.writeInt(tagId)
        parcel.writeInt(tagType)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<RecommendInfo> {
        override fun createFromParcel(parcel: Parcel): RecommendInfo {
            return RecommendInfo(parcel.readInt(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendInfo?> {
            return arrayOfNulls(size)
        }
    }

}
