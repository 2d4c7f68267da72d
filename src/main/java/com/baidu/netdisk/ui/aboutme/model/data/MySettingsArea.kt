/*
 * Holds the nullable list of SettingsToolNode entries and moves it through a Parcel. The layout is
 * a presence flag, then the size, then each node in order. MySettingsAreaCreator reads that layout
 * back through SettingsToolNode.CREATOR, so each node's write and read must match.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * @param list 配置列表
 */
class MySettingsArea(@SerializedName(value = "cfg_list") val list: List<SettingsToolNode>?) : VersionedConfig(), Parcelable {
    companion object {

        @JvmField
        val CREATOR = MySettingsAreaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a null list only 0 is written. Otherwise 1, the size and each node are written, so
        // three nodes give 1, 3 and then three nodes.
        list?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    class MySettingsAreaCreator : Parcelable.Creator<MySettingsArea> {
        override fun createFromParcel(parcel: Parcel): MySettingsArea {
            val list: MutableList<SettingsToolNode>?
            if (0 != parcel.readInt()) {
                val size = parcel.readInt()
                list = ArrayList<SettingsToolNode>(size)
                for (index in 0 until size) {
                    // Nodes are read one after another from the same parcel, keeping their
                    // original order.
                    list.add(SettingsToolNode.CREATOR.createFromParcel(parcel))
                }
            } else {
                list = null
            }
            return MySettingsArea(list)
        }

        override fun newArray(size: Int): Array<MySettingsArea?> {
            return arrayOfNulls(size)
        }
    }

}
