/*
 * One switch entry, parsed by Gson from the node_key and switch fields, that can travel through a
 * Parcel. writeToParcel writes the key and then the int, and the creator reads them in that same
 * order.
 */
package com.baidu.netdisk.backup.album

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoCompressNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("switch")
        val switch: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(nodeKey)
            writeInt(switch)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCompressNode> = VideoCompressNodeCreator()
    }

    class VideoCompressNodeCreator : Parcelable.Creator<VideoCompressNode> {
        override fun createFromParcel(parcel: Parcel): VideoCompressNode {
            // Fields must be read in write order, and the !! throws if the parcel holds a null
            // string at this position.
            return VideoCompressNode(nodeKey = parcel.readString()!!, switch = parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoCompressNode?> {
            return arrayOfNulls(size)
        }
    }
}
