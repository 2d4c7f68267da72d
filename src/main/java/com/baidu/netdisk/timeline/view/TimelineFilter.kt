/*
 * Holds the timeline's media-type filter and parcels it by hand.
 */
package com.baidu.netdisk.timeline.view

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.baidu.netdisk.timeline.MediaTypes
import com.google.gson.annotations.SerializedName

/**
 * 过滤筛选条件
 */
data class TimelineFilter(
        @field:SerializedName("mediaType") val mediaType: MediaTypes? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a presence flag and then the enum name; a null mediaType writes only 0.
     * createFromParcel reads back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mediaType != null) {
            parcel.writeInt(1)
            parcel.writeString(mediaType.name)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Creator<TimelineFilter> = object : Creator<TimelineFilter> {
            override fun createFromParcel(ins: Parcel): TimelineFilter {
                return TimelineFilter(
                        if (ins.readInt() != 0) MediaTypes.valueOf(ins.readString()!!) else null
                )
            }

            override fun newArray(size: Int): Array<TimelineFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
