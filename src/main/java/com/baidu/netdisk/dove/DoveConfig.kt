/*
 * A versioned dove config holding the list of DoveNode entries from the JSON key cfg_list,
 * parcelled as a count followed by each node's own fields.
 */
package com.baidu.netdisk.dove

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig

import com.google.gson.annotations.SerializedName

/**
 * dove配置数据
 */
class DoveConfig(@SerializedName("cfg_list") val list: List<DoveNode>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size before the nodes lets createFromParcel size its list and know when to
        // stop, since nodes have no delimiter.
        parcel.writeInt(list.size)
        for (i in list) {
            i.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DoveConfig> {
        override fun createFromParcel(parcel: Parcel): DoveConfig {
            val size = parcel.readInt()
            val list = ArrayList<DoveNode>(size)
            for (i in 0 until size) {
                list.add(DoveNode.createFromParcel(parcel))
            }
            return DoveConfig(list)
        }

        override fun newArray(size: Int): Array<DoveConfig?> {
            return arrayOfNulls(size)
        }
    }
}
