/*
 * Holds the non-null tool node list from "cfg_list" and moves it across a Parcel as a count
 * followed by each ToolNode written in order. Unlike the nullable list holders, it writes no
 * presence flag, so readers must not expect one.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

@EfficientJson
class ServiceArea(@SerializedName("cfg_list") val list: List<ToolNode>
) : BaseData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceArea> = object : Parcelable.Creator<ServiceArea> {
            override fun createFromParcel(parcel: Parcel): ServiceArea = parcel.let {
                // The count read here was written by writeToParcel as list.size. The loop then
                // reads that many nodes, so a count of zero yields an empty list.
                var count = it.readInt()
                val nodeList = ArrayList<ToolNode>(count)
                while (count != 0) {
                    nodeList += ToolNode.CREATOR.createFromParcel(it)
                    count--
                }

                ServiceArea(nodeList)
            }

            override fun newArray(size: Int): Array<ServiceArea?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, 0)
        }
    }
}
