/*
 * Holds the list of background-backup config nodes from the JSON cfg_list key and parcels it as a
 * count followed by each node in turn, with the nested creator rebuilding the list in that same
 * order.
 */
package com.baidu.netdisk.background.backup

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class BackgroundBackupConfigArea(
        @SerializedName("cfg_list")
        val cfgList: List<BackgroundBackupConfigNode>
) : VersionedConfig(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundBackupConfigArea> = BackgroundBackupConfigAreaCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cfgList.size)
        cfgList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class BackgroundBackupConfigAreaCreator : Parcelable.Creator<BackgroundBackupConfigArea> {
        override fun createFromParcel(source: Parcel): BackgroundBackupConfigArea {
            // The count written by writeToParcel drives the loop; a count of zero gives an empty
            // list, and each pass consumes exactly one node's fields from the parcel.
            val cfgListSize = source.readInt()
            val cfgList = ArrayList<BackgroundBackupConfigNode>(cfgListSize)
            (0 until cfgListSize).forEach {
                cfgList.add(BackgroundBackupConfigNode.CREATOR.createFromParcel(source))
            }
            return BackgroundBackupConfigArea(cfgList)
        }

        override fun newArray(size: Int): Array<BackgroundBackupConfigArea?> {
            return arrayOfNulls(size)
        }
    }
}
