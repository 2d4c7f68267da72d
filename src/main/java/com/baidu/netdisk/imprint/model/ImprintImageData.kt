/*
 * Carries the optional video, image, people, place and tag counts from the stats endpoint and
 * makes them Parcelable. Each count is written as a presence flag followed by its value only when
 * present, so null stays distinct from zero after a round trip. CREATOR must read the five fields
 * in exactly the order writeToParcel writes them, because the parcel holds no field names.
 */
package com.baidu.netdisk.imprint.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * @description:卡片总数据model
 */
data class ImprintImageData(
    @SerializedName("video_num")
    val videoNum: Int?,
    @SerializedName("image_num")
    val imageNum: Int?,
    @SerializedName("people_num")
    val peopleNum: Int?,
    @SerializedName("place_num")
    val placeNum: Int?,
    @SerializedName("tag_num")
    val tagNum: Int?
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, videoNum=3 with the other counts null writes 1, 3, 0, 0, 0, 0, which is six
     * ints in all.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.videoNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(videoNum)
        } else {
            parcel.writeInt(0)
        }
        if (this.imageNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageNum)
        } else {
            parcel.writeInt(0)
        }
        if (this.peopleNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(peopleNum)
        } else {
            parcel.writeInt(0)
        }
        if (this.placeNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(placeNum)
        } else {
            parcel.writeInt(0)
        }
        if (this.tagNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(tagNum)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImprintImageData> =
            object : Parcelable.Creator<ImprintImageData> {
                override fun createFromParcel(`in`: Parcel): ImprintImageData {
                    // Each line reads a flag and then reads the value only if the flag is nonzero.
                    // The evaluation order here must match the write order above, or values shift
                    // into the wrong fields.
                    val videoNum = if (`in`.readInt() != 0) `in`.readInt() else null
                    val imageNum = if (`in`.readInt() != 0) `in`.readInt() else null
                    val peopleNum = if (`in`.readInt() != 0) `in`.readInt() else null
                    val placeNum = if (`in`.readInt() != 0) `in`.readInt() else null
                    val tagNum = if (`in`.readInt() != 0) `in`.readInt() else null
                    return ImprintImageData(
                        videoNum, imageNum, peopleNum, placeNum, tagNum
                    )
                }

                override fun newArray(size: Int): Array<ImprintImageData?> = arrayOfNulls(size)
            }
    }
}
