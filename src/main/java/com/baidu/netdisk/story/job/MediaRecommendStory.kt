/*
 * Pairs a file fsid with a recommended story and makes the pair Parcelable. writeToParcel writes
 * the fsid as a long followed by the story's own fields, and createFromParcel reads them back in
 * that same order, so the two must change together.
 */
package com.baidu.netdisk.story.job

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param fsid 文件fsid
 * @param story 故事推荐
 */
data class MediaRecommendStory(
        @SerializedName("fsid")
        val fsid:Long,
        @SerializedName("story")
        val story:RecommendStory
):Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaRecommendStory> {
        override fun createFromParcel(parcel: Parcel): MediaRecommendStory {
            return MediaRecommendStory(
                    parcel.readLong(),
                    RecommendStory.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MediaRecommendStory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fsid)
        story.writeToParcel(parcel,0)
    }
}
