/*
 * Carries a list of CloudImageNode parsed from "cfg_list" and moves it through a Parcel.
 * writeToParcel writes a presence flag, then the count, then each node, and CloudImageAreaCreator
 * reads them back in that order, so the two must change together.
 */
package com.baidu.netdisk.ui.cloudimage.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class CloudImageArea(
        @SerializedName("cfg_list") val list: List<CloudImageNode>?
) : VersionedConfig(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = CloudImageAreaCreator()
    }

    class CloudImageAreaCreator : Parcelable.Creator<CloudImageArea> {
        override fun createFromParcel(parcel: Parcel): CloudImageArea {
            // A zero flag gives back a null list, so null stays distinct from empty; for example,
            // flag 1 with count 0 gives an empty list.
            val initList: List<CloudImageNode>? = if (parcel.readInt() != 0) {
                var i = parcel.readInt()
                val j = i
                ArrayList<CloudImageNode>(j).apply {
                    while (i != 0) {
                        add(CloudImageNode.CREATOR.createFromParcel(parcel))
                        i -= 1
                    }
                }
            } else null
            return CloudImageArea(initList)
        }

        override fun newArray(size: Int): Array<CloudImageArea?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Each node gets flags 0 whatever flags this call received.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
