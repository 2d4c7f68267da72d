/*
 * Versioned config wrapping a nullable list of WpsExchangeNode, read from cfg_list and sent
 * through parcels. The parcel starts with a presence flag so that a null list and an empty list
 * stay distinct after the round trip.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class WpsExchangeUsers(
    @SerializedName("cfg_list") val list: List<WpsExchangeNode>?
) : VersionedConfig(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Layout is 1, the size, then each node, or just 0 for null; for example two nodes
            // write 1, 2, then both nodes' fields.
            if (list != null) {
                writeInt(1)
                writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WpsExchangeUsers> = WpsExchangeUsersCreator()
    }

    class WpsExchangeUsersCreator : Parcelable.Creator<WpsExchangeUsers> {
        override fun createFromParcel(inParcel: Parcel) = with(inParcel) {
            WpsExchangeUsers(run {
                // Any nonzero flag counts as present; the count is then read once, before the
                // nodes.
                if (readInt() != 0) {
                    mutableListOf<WpsExchangeNode>().apply {
                        for (i in 0 until readInt()) {
                            add(WpsExchangeNode.CREATOR.createFromParcel(this@run))
                        }
                    }
                } else {
                    null
                }
            })
        }

        override fun newArray(size: Int): Array<WpsExchangeUsers?> {
            return arrayOfNulls(size)
        }

    }
}
