/*
 * Config holding a list of VideoCompressNode entries, read by Gson from the "cfg_list" key and
 * passed between components as a Parcelable. writeToParcel writes the count and then each node
 * inline. The creator reads the count back and rebuilds that many nodes in the same order.
 */
package com.baidu.netdisk.backup.album

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class VideoCompressArea(
        @SerializedName("cfg_list")
        val list: List<VideoCompressNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(list.size)
            // Nodes are written inline with no type marker, so they must be read back through
            // VideoCompressNode.CREATOR and not readParcelable.
            list.forEach { node -> node.writeToParcel(this, 0) }
        }
    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCompressArea> =  VideoCompressAreaCreator()
    }

    class VideoCompressAreaCreator: Parcelable.Creator<VideoCompressArea> {
        override fun createFromParcel(parcel: Parcel): VideoCompressArea {
            val size = parcel.readInt()
            var count = size
            val list = ArrayList<VideoCompressNode>(size)
            while (count != 0) {
                list.add(VideoCompressNode.CREATOR.createFromParcel(parcel))
                count--
            }
            return VideoCompressArea(list)
        }

        override fun newArray(size: Int): Array<VideoCompressArea?> {
            return arrayOfNulls(size = size)
        }

    }
}
