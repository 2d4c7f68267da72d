/*
 * Carries a list of app nodes as versioned config, read from JSON under the cfg_list key. In a
 * Parcel it is an item count followed by each node's fields, and the Creator reads that count back
 * to rebuild the list.
 */
package com.baidu.netdisk.list

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
data class AppListConfigArea(@SerializedName("cfg_list") val cfgList: List<AppsNode>): VersionedConfig(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many nodes to read; each node is then
        // written with flags 0.
        parcel.writeInt(cfgList.size)
        for (appNode: AppsNode in cfgList) {
            appNode.writeToParcel(parcel, 0)
        }
    }

    class AppListConfigAreaCreator : Parcelable.Creator<AppListConfigArea> {
        override fun createFromParcel(parcel: Parcel): AppListConfigArea {
            val length = parcel.readInt()
            val area = ArrayList<AppsNode>(length)
            var tempValue = length
            // Reads exactly the stored count of nodes in write order, so a count of 2 reads two
            // AppsNode records and a count of 0 gives an empty list.
            while (tempValue != 0) {
                area.add(AppsNode.CREATOR.createFromParcel(parcel))
                tempValue--
            }

            return AppListConfigArea(area)
        }

        override fun newArray(size: Int) = arrayOfNulls<AppListConfigArea>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppListConfigArea> = AppListConfigAreaCreator()
    }
}
