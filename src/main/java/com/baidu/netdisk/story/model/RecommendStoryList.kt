/*
 * Links a file id to a story id, both read from JSON, and passes the pair through a Parcel as two
 * longs.
 */
package com.baidu.netdisk.story.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendStoryList(
        @SerializedName("fs_id")
        val fsid: Long,
        @SerializedName("story_id")
        val storyId: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // fsid is written before storyId, and createFromParcel reads them in that same order.
        parcel.writeLong(fsid)
        parcel.writeLong(storyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendStoryList> {
        override fun createFromParcel(parcel: Parcel): RecommendStoryList {
            return RecommendStoryList(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<RecommendStoryList?> {
            return arrayOfNulls(size)
        }
    }

}
