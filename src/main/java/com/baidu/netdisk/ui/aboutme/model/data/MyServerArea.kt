/*
 * Carries the list of MyServerConfig entries for the "me" tab across a Parcel. writeToParcel
 * writes a flag, the size and each entry. MyServerAreaCreator mirrors that layout and rebuilds
 * each entry with MyServerConfig.CREATOR, so element order is kept.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 和“我”Tab相关的设置与服务
 * @param list 配置列表
 */
class MyServerArea(@SerializedName(value = "cfg_list") val list: List<MyServerConfig>?) : VersionedConfig(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = MyServerAreaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is 0 for a null list and 1 otherwise. Only a non-null list, including an empty
        // one, adds its size and entries, so null and empty stay distinct.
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

    class MyServerAreaCreator : Parcelable.Creator<MyServerArea> {
        override fun createFromParcel(parcel: Parcel): MyServerArea {
            val list: MutableList<MyServerConfig>?
            if (0 != parcel.readInt()) {
                val size = parcel.readInt()
                list = ArrayList<MyServerConfig>(size)
                for (index in 0 until size) {
                    // Each entry consumes its seven fields from the current parcel position before
                    // the next one is read.
                    list.add(MyServerConfig.CREATOR.createFromParcel(parcel))
                }
            } else {
                list = null
            }
            return MyServerArea(list)
        }

        override fun newArray(size: Int): Array<MyServerArea?> {
            return arrayOfNulls(size)
        }
    }

}
