/*
 * Describes one face verification node as a Gson-mapped data class that can also travel in a
 * parcel, with a key, a name, a version and an open flag. writeToParcel and CREATOR must use the
 * same field order: two strings, then a long, then an int.
 */
package com.baidu.netdisk.account.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class FaceConfig(
        //节点key
        @SerializedName("node_key")
        val nodeKey: String,
        //节点名称
        @SerializedName("node_name")
        val nodeName: String,
        //节点版本
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        //节点开关
        @SerializedName("open")
        val open: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeLong(nodeVersion)
        parcel.writeInt(open)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceConfig> = object : Parcelable.Creator<FaceConfig> {
            override fun createFromParcel(parcel: Parcel): FaceConfig {
                // Reads the fields in the order writeToParcel wrote them. The !! makes reading
                // fail if either string slot holds null.
                return FaceConfig(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FaceConfig?> = arrayOfNulls(size)
        }
    }
}
