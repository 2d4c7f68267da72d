/*
 * Describes one group-send config node and flattens it to a Parcel field by field. The node
 * carries optional limits on how many items and files can be selected, a tips string, a version, a
 * key and a name. CREATOR must read the fields in exactly the order writeToParcel writes them.
 */
package com.baidu.netdisk.group

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 该类为群发的额外配置信息。
 */
data class GroupSendConfigNode(
        @field:SerializedName("group_send_select_max_num")
        val groupSendSelectMaxNum: Int?,
        @field:SerializedName("group_send_select_max_tips")
        val groupSendSelectMaxTips: String?,
        @field:SerializedName("group_send_select_max_files")
        val groupSendSelectMaxFiles: Int?,
        @field:SerializedName("cfg_version")
        val cfgVersion: Long,
        @field:SerializedName("node_key")
        val nodeKey: String,

        @field:SerializedName("node_name")
        val nodeName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag and then the value: 5 becomes 1 then 5,
        // while null becomes just 0. The reader checks the flag to know whether a second Int
        // follows.
        if (groupSendSelectMaxNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupSendSelectMaxNum)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(groupSendSelectMaxTips)
        if (groupSendSelectMaxFiles != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupSendSelectMaxFiles)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupSendConfigNode> {
        /**
         * Arguments are evaluated left to right, which matches the write order. The !! on the last
         * two reads throws if the parcel holds null where a key or name is required.
         */
        override fun createFromParcel(parcel: Parcel): GroupSendConfigNode = GroupSendConfigNode(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GroupSendConfigNode?> {
            return arrayOfNulls(size)
        }
    }
}
