/*
 * Holds one recommended story with a nullable strategy as a Gson-named, Parcelable value.
 * writeToParcel and createFromParcel must keep the same field order: id, title, strategy, time,
 * then avatar.
 */
package com.baidu.netdisk.story.job

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param storyId 故事ID
 * @param title 故事标题
 * @param strategy 故事策略
 * @param cTime 创建时间
 * @param avatar 封面图路径
 */
data class RecommendStory(
        @SerializedName("storyId")
        val storyId:String,
        @SerializedName("title")
        val title:String,
        @SerializedName("strategy")
        val strategy:Int?,
        @SerializedName("cTime")
        val cTime:Long,
        @SerializedName("avatar")
        val avatar:String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<RecommendStory> {
        override fun createFromParcel(parcel: Parcel): RecommendStory {
            return RecommendStory(
                    parcel.readString(),
                    parcel.readString(),
                    // 先读存在标记，非0时再读取策略值
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readLong(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendStory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * MediaRecommendStory calls this after writing its own fsid, so the story's fields follow that
     * long in the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storyId)
        parcel.writeString(title)
        // A nullable int cannot be written directly, so a flag goes first: strategy 3 is written
        // as 1 then 3, and null as a lone 0.
        if (strategy != null) {
            parcel.writeInt(1)
            parcel.writeInt(strategy)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(cTime)
        parcel.writeString(avatar)
    }
}
