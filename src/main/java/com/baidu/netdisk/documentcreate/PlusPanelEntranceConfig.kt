/*
 * A versioned config holding the list of PlusPanelNode entries read from the JSON key cfg_list,
 * which can be passed between Android components as a Parcelable.
 */
package com.baidu.netdisk.documentcreate

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig

import com.google.gson.annotations.SerializedName

class PlusPanelEntranceConfig(@SerializedName("cfg_list") val list: List<PlusPanelNode>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first because nodes carry no delimiter, so createFromParcel needs it to
        // know how many to read.
        parcel.writeInt(list.size)
        for (i in list) {
            i.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlusPanelEntranceConfig> {
        override fun createFromParcel(parcel: Parcel): PlusPanelEntranceConfig {
            val size = parcel.readInt()
            val list = ArrayList<PlusPanelNode>(size)
            for (i in 0 until size) {
                // Reads exactly size nodes in write order; a count of 3 reads three nodes, then
                // stops.
                list.add(PlusPanelNode.createFromParcel(parcel))
            }
            return PlusPanelEntranceConfig(list)
        }

        override fun newArray(size: Int): Array<PlusPanelEntranceConfig?> {
            return arrayOfNulls(size)
        }
    }
}
