/*
 * Holds the list of ShareFillPasswordNode entries read from "cfg_list", and moves it across a
 * Parcel. The write side puts the count and then each node; the read side takes the count and
 * calls the node CREATOR that many times, so the node's own write and read orders must agree.
 */
package com.baidu.netdisk.share

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

internal data class ShareFillPasswordConfig(
    @SerializedName(value = "cfg_list")
    val list: List<ShareFillPasswordNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flag comes before the count, so the reader starts straight at the size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareFillPasswordConfig> {
        override fun createFromParcel(parcel: Parcel): ShareFillPasswordConfig {
            val arrayList = ArrayList<ShareFillPasswordNode>()
            val count = parcel.readInt()
            for (index in 0 until count) {
                arrayList.add(ShareFillPasswordNode.CREATOR.createFromParcel(parcel))
            }
            return ShareFillPasswordConfig(arrayList)
        }

        override fun newArray(size: Int): Array<ShareFillPasswordConfig?> {
            return arrayOfNulls(size)
        }
    }
}
