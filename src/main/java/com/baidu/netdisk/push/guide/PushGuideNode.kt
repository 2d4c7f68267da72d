/*
 * Holds one push-guide entry, filled from JSON through its SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel writes the twelve fields in constructor order,
 * and PushGuideNodeCreator reads them back in that same order, so a field added, removed or moved
 * must change in both places. Only buttonLeftImage may be null; every other string is required on
 * both sides.
 */
package com.baidu.netdisk.push.guide

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class PushGuideNode(
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("cfg_version") val nodeVersion: Long,
    @SerializedName("switch") val switch: Int,
    @SerializedName("btn_img") val buttonImage: String,
    @SerializedName("btn_left_img") val buttonLeftImage: String?,
    @SerializedName("btn_right_img") val buttonRightImage: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("btn_pop_url") val jumpUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("btn_text") val buttonText: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushGuideNode> = PushGuideNodeCreator()
    }

    /**
     * Returns 0 because the parcel holds only strings and numbers and no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        // The long and the int sit between the strings, so the creator must read them with
        // readLong and readInt at exactly these places or every later field shifts.
        dest.writeLong(nodeVersion)
        dest.writeInt(switch)
        dest.writeString(buttonImage)
        dest.writeString(buttonLeftImage)
        dest.writeString(buttonRightImage)
        dest.writeString(imageUrl)
        dest.writeString(jumpUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(buttonText)
    }
}

class PushGuideNodeCreator : Parcelable.Creator<PushGuideNode> {
    /**
     * A null string read for any argument except the sixth, buttonLeftImage, throws
     * NullPointerException through !! instead of building a half-filled node.
     */
    override fun createFromParcel(source: Parcel): PushGuideNode = PushGuideNode(
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readInt(),
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun newArray(size: Int): Array<PushGuideNode?> = arrayOfNulls(size)
}
