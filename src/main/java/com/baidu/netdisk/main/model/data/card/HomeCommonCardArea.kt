/*
 * Uses the same layout as the other areas, over HomeCommonCardNode: an int count, then each node's
 * record, read back in list order. Each node keeps its own Int cfg_version, but the area's Long
 * version is not parceled and comes back as DEFAULT_VERSION.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class HomeCommonCardArea(
    @SerializedName("cfg_list")
    val list: List<HomeCommonCardNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeCommonCardArea> {
        override fun createFromParcel(parcel: Parcel): HomeCommonCardArea {
            // Reading must consume exactly the records that were written, which keeps the parcel
            // aligned; a count of 0 yields an empty list.
            val length: Int = parcel.readInt()
            val cfgList = ArrayList<HomeCommonCardNode>(length)
            repeat(length) {
                cfgList.add(HomeCommonCardNode.CREATOR.createFromParcel(parcel))
            }
            return HomeCommonCardArea(cfgList)
        }

        override fun newArray(size: Int): Array<HomeCommonCardArea?> = arrayOfNulls(size)
    }
}
