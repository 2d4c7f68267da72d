/*
 * Holds one crash threshold pair read from JSON keys crash_hours and crash_times. It can also be
 * passed through a Parcel.
 */
package com.baidu.netdisk.crash

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class CrashNode(
    @SerializedName("crash_hours") val hours: Int,
    @SerializedName("crash_times") val times: Int
) : Parcelable {

    /**
     * Reads hours and then times, the order in which writeToParcel writes them, so a change to
     * either side must be made to both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hours)
        parcel.writeInt(times)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrashNode> {
        override fun createFromParcel(parcel: Parcel): CrashNode {
            return CrashNode(parcel)
        }

        override fun newArray(size: Int): Array<CrashNode?> {
            return arrayOfNulls(size)
        }
    }
}
