/*
 * Holds the list of operational nodes read from the cfg_list JSON key. It moves the list through a
 * Parcel as a count followed by each node in order.
 */
package com.baidu.netdisk.search

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * Description:
 * 运营活动区域
 */
@EfficientJson
class OperationalActivitiesArea(@SerializedName("cfg_list")val list: List<OperationalNode>) : VersionedConfig(),Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many nodes
        // follow.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel,0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OperationalActivitiesArea> {
        override fun createFromParcel(parcel: Parcel): OperationalActivitiesArea {
            val list = mutableListOf<OperationalNode>()
            val size = parcel.readInt()
            for (item in 0 until size) {
                // Each node reads its own nine fields, so these reads must stay in the order the
                // nodes were written.
                list.add(OperationalNode.CREATOR.createFromParcel(parcel))
            }
            return OperationalActivitiesArea(list)
        }

        override fun newArray(size: Int): Array<OperationalActivitiesArea?> {
            return arrayOfNulls(size)
        }
    }
}
