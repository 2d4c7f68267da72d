/*
 * Works the same way as OperationalActivitiesArea, but for the search tools area: a cfg_list of
 * OperationalNode, parcelled as a count followed by each node.
 */
package com.baidu.netdisk.search

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * Description:
 * 搜索工具区域
 */
@EfficientJson
class SearchToolsArea(@SerializedName("cfg_list")val list: List<OperationalNode>) : VersionedConfig(),Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size is written before the nodes so that createFromParcel knows how many to read.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel,0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchToolsArea> {
        override fun createFromParcel(parcel: Parcel): SearchToolsArea {
            val list = mutableListOf<OperationalNode>()
            val size = parcel.readInt()
            for (item in 0 until size) {
                // Delegates to OperationalNode's creator, which reads one node's fields in write
                // order.
                list.add(OperationalNode.CREATOR.createFromParcel(parcel))
            }
            return SearchToolsArea(list)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<SearchToolsArea?> {
            return arrayOfNulls(size)
        }
    }
}
