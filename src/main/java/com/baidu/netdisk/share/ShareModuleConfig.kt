/*
 * Holds an optional list of ShareModuleNode entries from "cfg_list", and moves it across a Parcel.
 * Unlike the search and password-fill configs, it writes a presence flag before the count, so a
 * null list comes back as null after the round trip.
 */
package com.baidu.netdisk.share

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class ShareModuleConfig(
    @SerializedName(value = "cfg_list")
    val list: List<ShareModuleNode>?
) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (list != null) {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (element in list) {
                element.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareModuleConfig> {
        override fun createFromParcel(parcel: Parcel): ShareModuleConfig {
            // A flag of 0 yields null. Otherwise the size both presizes the ArrayList and bounds
            // the loop, and each node is rebuilt by its own CREATOR in write order.
            val list = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val dataList = ArrayList<ShareModuleNode>(size)
                for (index in 0 until size) {
                    dataList.add(ShareModuleNode.CREATOR.createFromParcel(parcel))
                }
                dataList
            } else {
                null
            }
            return ShareModuleConfig(list)
        }

        override fun newArray(size: Int): Array<ShareModuleConfig?> {
            return arrayOfNulls(size)
        }
    }

}
