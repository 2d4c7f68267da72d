/*
 * Describes a community tag read from JSON and flattens it into a Parcel. Each nullable non-string
 * field is written as a 1 or 0 presence marker, followed by the value only when it is present.
 * createFromParcel reads each marker before deciding whether to read a value, so both methods must
 * keep the same field order.
 */
package com.baidu.netdisk.cloudimage.operation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommunityTag(
    @SerializedName("tag_id")
    val tagId: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("display_type")
    val displayType: Int?,
    @SerializedName("topic_info")
    val topicInfo: TopicInfo?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Example: tagId 5 writes 1 then 5, while null writes only 0.
        if(tagId != null) {
            parcel.writeInt(1)
            parcel.writeLong(tagId)
        } else {
            parcel.writeInt(0)
        }

        // Parcel.writeString accepts null and readString returns it, so name needs no marker.
        parcel.writeString(name)

        if(displayType != null) {
            parcel.writeInt(1)
            parcel.writeInt(displayType)
        } else {
            parcel.writeInt(0)
        }

        if(topicInfo != null) {
            parcel.writeInt(1)
            // TopicInfo writes its fields inline right after the marker, and createFromParcel
            // reads them from that same spot.
            topicInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommunityTag> {
        override fun createFromParcel(parcel: Parcel): CommunityTag {
            // Reading a marker of 0 skips the value, so the next read starts at name.
            val tagId = if((parcel.readInt()) != 0) parcel.readLong() else null
            val name = parcel.readString()
            val displayType = if((parcel.readInt()) != 0) parcel.readInt() else null
            val topicInfo = if((parcel.readInt()) != 0) TopicInfo.createFromParcel(parcel) else null
            return CommunityTag(tagId, name, displayType, topicInfo)
        }

        override fun newArray(size: Int): Array<CommunityTag?> {
            return arrayOfNulls(size)
        }
    }
}
