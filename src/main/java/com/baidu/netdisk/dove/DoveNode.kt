/*
 * One dove config entry mapped from the JSON keys switch, time_interval and whitelist; it parcels
 * its three fields and renders them as text.
 */
package com.baidu.netdisk.dove

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * dove配置数据
 */
data class DoveNode(@SerializedName("switch") val switch: Int,
                    @SerializedName("time_interval") val timeInterval: Long,
                    @SerializedName("whitelist") val jobWhiteList: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(switch)
        parcel.writeLong(timeInterval)
        parcel.writeString(jobWhiteList)
    }

    companion object CREATOR : Parcelable.Creator<DoveNode> {
        override fun createFromParcel(parcel: Parcel): DoveNode {
            // Reads int, long, string in the same order writeToParcel writes them; the whitelist
            // stays one string, exactly as it was parcelled.
            return DoveNode(parcel.readInt(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DoveNode?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "switch = $switch, timeInterval = $timeInterval, whitelist = $jobWhiteList"
    }
}
