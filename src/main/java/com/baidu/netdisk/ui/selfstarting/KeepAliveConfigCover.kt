/*
 * Carries a list of KeepAliveConfig entries, read from JSON under "cfg_list", through a Parcel.
 * writeToParcel writes the count and then each entry, and CoverCreator reads them back in the same
 * order.
 */
package com.baidu.netdisk.ui.selfstarting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.baidu.netdisk.main.model.data.VersionedConfig

data class KeepAliveConfigCover(@SerializedName("cfg_list") val list: List<KeepAliveConfig>) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries follow.
        parcel.writeInt(list.size)
        list.forEach({
            it.writeToParcel(parcel, 0)
        })
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KeepAliveConfigCover> = CoverCreator()
    }

    class CoverCreator : Parcelable.Creator<KeepAliveConfigCover> {

        override fun createFromParcel(parcel: Parcel): KeepAliveConfigCover {
            val size = parcel.readInt()
            val list = ArrayList<KeepAliveConfig>(size)
            var capacity = size
            // Reads exactly size entries; a size of zero gives an empty list.
            while (capacity != 0) {
                list.add(KeepAliveConfig.CREATOR.createFromParcel(parcel) as KeepAliveConfig)
                --capacity
            }
            return KeepAliveConfigCover(list)
        }

        override fun newArray(size: Int): Array<KeepAliveConfigCover?> = arrayOfNulls(size)
    }
}
