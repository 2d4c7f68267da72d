/*
 * Holds one hidden-files node: a smart-devices switch stored as an Int, a version, a key and a
 * name. It writes them to a Parcel as two Ints followed by two strings. All fields are non-null,
 * so no presence flags are needed.
 */
package com.baidu.netdisk.hidden.files

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 隐藏文件配置节点，包含智能设备开关
 */
data class HiddenFilesConfigNode(
        @field:SerializedName("hidden_files_smart_devices_switch")
        val hiddenFilesSmartDevicesSwitch: Int,
        @field:SerializedName("cfg_version")
        val cfgVersion: Int,
        @field:SerializedName("node_key")
        val nodeKey: String,

        @field:SerializedName("node_name")
        val nodeName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hiddenFilesSmartDevicesSwitch)
        parcel.writeInt(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HiddenFilesConfigNode> {
        /**
         * Reads in the same order writeToParcel writes. A null string in either of the last two
         * positions throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): HiddenFilesConfigNode = HiddenFilesConfigNode(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HiddenFilesConfigNode?> {
            return arrayOfNulls(size)
        }
    }

}
