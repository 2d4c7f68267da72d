/*
 * Holds a list of auto-backup config nodes, filled from JSON under the cfg_list key, and flattens
 * it into a Parcel as a count followed by each node's fields; the nested creator reads that same
 * layout back into a new area.
 */
package com.baidu.netdisk.background.backup

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class AutoBackupConfigArea(
        @SerializedName("cfg_list")
        val cfgList: List<AutoBackupConfigNode>
) : VersionedConfig(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoBackupConfigArea> = AutoBackupConfigAreaCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The count goes first so createFromParcel can size its list and know how many nodes to read;
     * for two nodes the parcel holds 2, then node one's fields, then node two's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cfgList.size)
        cfgList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class AutoBackupConfigAreaCreator : Parcelable.Creator<AutoBackupConfigArea> {
        override fun createFromParcel(source: Parcel): AutoBackupConfigArea {
            val cfgListSize = source.readInt()
            val cfgList = ArrayList<AutoBackupConfigNode>(cfgListSize)
            (0 until cfgListSize).forEach {
                cfgList.add(AutoBackupConfigNode.CREATOR.createFromParcel(source))
            }
            return AutoBackupConfigArea(cfgList)
        }

        override fun newArray(size: Int): Array<AutoBackupConfigArea?> {
            return arrayOfNulls(size)
        }
    }

}
