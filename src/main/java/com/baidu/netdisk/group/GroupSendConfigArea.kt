/*
 * Holds the list of group-send config nodes read from the JSON field cfg_list and carries it
 * across a Parcel. writeToParcel writes the list size, then each node in order. CREATOR reads the
 * size back and rebuilds that many nodes, so both sides depend on the layout GroupSendConfigNode
 * writes.
 */
package com.baidu.netdisk.group

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 该类为群发的额外配置信息。
 */
data class GroupSendConfigArea(
        @field:SerializedName("cfg_list")
        val cfgList: List<GroupSendConfigNode>
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many nodes to read; an empty list
        // writes only 0.
        parcel.writeInt(cfgList.size)
        for (cfg in cfgList) {
            cfg.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupSendConfigArea> {
        override fun createFromParcel(parcel: Parcel): GroupSendConfigArea {
            val cfgListSize = parcel.readInt()
            val cfgList: MutableList<GroupSendConfigNode> = ArrayList(cfgListSize)
            for (i in 0 until cfgListSize) {
                val newNode = GroupSendConfigNode.CREATOR.createFromParcel(parcel)
                cfgList.add(newNode)
            }

            return GroupSendConfigArea(
                    cfgList
            )
        }

        override fun newArray(size: Int): Array<GroupSendConfigArea?> {
            return arrayOfNulls(size)
        }
    }
}
