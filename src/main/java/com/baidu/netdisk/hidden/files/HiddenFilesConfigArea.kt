/*
 * Wraps the hidden-files config nodes from the JSON field cfg_list and parcels them as a count
 * followed by each node, the same scheme the group-send area uses. Unlike that class, this is not
 * a data class, so it has no generated equals, hashCode or copy.
 */
package com.baidu.netdisk.hidden.files

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 隐藏文件配置信息。
 */
class HiddenFilesConfigArea(
        @field:SerializedName("cfg_list")
        val cfgList: List<HiddenFilesConfigNode>
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cfgList.size)
        for (cfg in cfgList) {
            cfg.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HiddenFilesConfigArea> {
        override fun createFromParcel(parcel: Parcel): HiddenFilesConfigArea {
            // The count drives the loop and sizes the list up front, so a count of 0 gives an
            // empty list.
            val cfgListSize = parcel.readInt()
            val cfgList: MutableList<HiddenFilesConfigNode> = ArrayList(cfgListSize)
            for (i in 0 until cfgListSize) {
                val newNode = HiddenFilesConfigNode.CREATOR.createFromParcel(parcel)
                cfgList.add(newNode)
            }

            return HiddenFilesConfigArea(
                    cfgList
            )
        }

        override fun newArray(size: Int): Array<HiddenFilesConfigArea?> {
            return arrayOfNulls(size)
        }
    }

}
