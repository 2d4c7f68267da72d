/*
 * A config that holds a nullable list of guide nodes, read from JSON through Gson key annotations
 * and passed around as a Parcelable. Each node writes its string and then three ints in a fixed
 * order, and the node CREATOR reads them back in that same order. The area writes a presence flag,
 * then a count, then each node. PublicGuideAreaCreator reads the flag and, if it is nonzero, reads
 * the count and then that many nodes. The writer and the reader must keep this layout in step.
 */
package com.baidu.netdisk

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class PublicGuideArea(
        @SerializedName("cfg_list")
        val list: List<PublicGuideNode>?
) : VersionedConfig(), Parcelable {

    /**
     * The defaults apply when a Kotlin caller leaves out arguments. For example, a node built with
     * only a key gets switch 1, interval 14 and close count 2.
     */
    data class PublicGuideNode(
            @SerializedName("node_key")
            val nodeKey: String = "",
            @SerializedName("switch")
            val switch: Int = 1,
            @SerializedName("interval_day")
            val minInterval: Int = 14,// 提示间隔
            @SerializedName("close_max_count")
            val maxCloseCount: Int = 2// 关闭次数

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This write order must match the read order in CREATOR.createFromParcel: key, switch,
            // interval, close count.
            dest.writeString(nodeKey)
            dest.writeInt(switch)
            dest.writeInt(minInterval)
            dest.writeInt(maxCloseCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PublicGuideNode> {
                override fun createFromParcel(source: Parcel): PublicGuideNode {
                    // The !! on readString throws if the parcel gives back null at that position.
                    return PublicGuideNode(
                            source.readString()!!,
                            source.readInt(),
                            source.readInt(),
                            source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PublicGuideNode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0. Otherwise it writes 1, the size and each node in turn, so two
        // nodes give 1, 2, node, node.
        list?.let {
            dest.writeInt(1)
            val size = list.size
            dest.writeInt(size)
            for (node in list) {
                node.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicGuideArea> = PublicGuideAreaCreator()
    }

    class PublicGuideAreaCreator : Parcelable.Creator<PublicGuideArea> {
        override fun createFromParcel(source: Parcel): PublicGuideArea {
            var list: ArrayList<PublicGuideNode>? = null
            // A flag of 0 means the list was null, so the result keeps null instead of an empty
            // list.
            val i: Int = source.readInt()
            if (i != 0) {
                val size = source.readInt()
                list = ArrayList(size)
                var count = size
                // Counts down from size and reads one node per step, keeping the written order.
                while (count != 0) {
                    list!!.add(PublicGuideNode.CREATOR.createFromParcel(source))
                    --count
                }
            }
            return PublicGuideArea(list)
        }

        override fun newArray(size: Int): Array<PublicGuideArea?> {
            return arrayOfNulls(size)
        }
    }
}
