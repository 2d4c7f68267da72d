/*
 * Describes one operation config node read from JSON and makes it Parcelable. Its fields are
 * written in declaration order and read back in that same order. The nullable backup count is
 * preceded by a 1 or 0 presence marker.
 */
package com.baidu.netdisk.homepage.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class HomeOperationConfig(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        @SerializedName("time_interval")
        val timeInterval: Long,
        @SerializedName("image_backup_min_count")
        val backupMinCount: Long?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeLong(nodeVersion)
        parcel.writeLong(timeInterval)
        // A presence int goes before the optional count so the reader knows whether a long
        // follows. For example, 50 writes 1 and then 50, while null writes only 0.
        if (backupMinCount != null) {
            parcel.writeInt(1)
            parcel.writeLong(backupMinCount)
        } else {
            parcel.writeInt(0)
        }
    }

    class HomeOperationConfigCreator : Parcelable.Creator<HomeOperationConfig> {
        override fun createFromParcel(parcel: Parcel): HomeOperationConfig {
            // Reads must mirror writeToParcel exactly, and the !! on each string throws if a null
            // string comes back.
            return HomeOperationConfig(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<HomeOperationConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeOperationConfig> = HomeOperationConfigCreator()
    }
}
