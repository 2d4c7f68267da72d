/*
 * Parcelable pair of a map from tab id to a selectable flag and the selected tab id. writeToParcel
 * writes the entry count, then each key with a 1 or 0 flag, then selectedTab. createFromParcel
 * reads in exactly that order, so both methods must change together.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签数据类
 *
 * @property tabs 标签Map,Key为标签ID,Value为标签是否可选
 * @property selectedTab 选中的标签ID
 */
data class SelectableTab(val tabs: Map<Int, Boolean>, val selectedTab: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(tabs.size)
        tabs.forEach { (key, value) ->
            writeInt(key)
            writeInt(if (value) 1 else 0)
        }
        writeInt(selectedTab)
    }

    companion object {
        @JvmField
        val CREATOR = SelectableTabCreator()
    }
    class SelectableTabCreator : Parcelable.Creator<SelectableTab> {

        override fun createFromParcel(parcel: Parcel): SelectableTab = parcel.run {
            val size = readInt()
            val map = LinkedHashMap<Int, Boolean>(size)
            // Runs size times. For size 2 it reads key, flag, key, flag, then the selected id, and
            // the LinkedHashMap keeps the written order.
            for (i in size downTo 1) {
                map[readInt()] = readInt() != 0
            }
            val tabId = readInt()
            SelectableTab(map, tabId)
        }

        override fun newArray(size: Int): Array<SelectableTab?> = arrayOfNulls(size)
    }
}
