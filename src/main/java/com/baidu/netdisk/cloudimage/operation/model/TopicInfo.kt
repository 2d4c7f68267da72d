/*
 * Describes a topic that can be attached to a CommunityTag, read from JSON. It parcels five
 * nullable strings and then the award_status int. writeString and readString carry null
 * themselves, so no presence markers are needed. createFromParcel must mirror this write order
 * exactly, because CommunityTag reads a TopicInfo inline from its own parcel.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TopicInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("topic_id")
    val topicId: String?,
    @SerializedName("award_status")
    val awardStatus: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(detail)
        parcel.writeString(thumb)
        parcel.writeString(topicId)
        // awardStatus is a non-null Int, so it is written last as a plain int with no marker.
        parcel.writeInt(awardStatus)
    }

    companion object CREATOR : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(parcel: Parcel): TopicInfo {
            val name = parcel.readString()
            val desc = parcel.readString()
            val detail = parcel.readString()
            val thumb = parcel.readString()
            val topicId = parcel.readString()
            val awardStatus = parcel.readInt()
            return TopicInfo(name, desc, detail, thumb, topicId, awardStatus)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
