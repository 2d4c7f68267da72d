/*
 * Wraps a nullable list of ToolCategorySet groups from "cfg_list" and parcels it. writeToParcel
 * emits a flag, then the size and each category, and CREATOR reads them back in the same order.
 * Each category writes its own nodes in turn, so the parcel nests categories inside this list.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ToolArea(@SerializedName("cfg_list") val list : List<ToolCategorySet>? ):
        BaseData(),Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToolArea> = object : Parcelable.Creator<ToolArea> {
            override fun createFromParcel(parcel: Parcel): ToolArea = parcel.let {
                // A zero flag restores null. Otherwise the count drives the loop, e.g. a count of
                // 2 reads two categories and stops at zero.
                val remaining = if (it.readInt() == 0) null else {
                    var count = it.readInt()
                    val categorySet = ArrayList<ToolCategorySet>(count)
                    while (count != 0) {
                        categorySet += ToolCategorySet.CREATOR.createFromParcel(it)
                        count--
                    }
                    categorySet
                }
                ToolArea(remaining)
            }

            override fun newArray(size: Int): Array<ToolArea?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
