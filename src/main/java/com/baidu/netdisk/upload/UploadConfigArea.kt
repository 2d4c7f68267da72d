/*
 * Holds the upload config list that Gson reads from the "cfg_list" key, and passes it between
 * components as a Parcelable. writeToParcel writes the node count followed by each node. The
 * creator reads the count and then decodes that many nodes in the same order.
 */
package com.baidu.netdisk.upload

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class UploadConfigArea(
    @SerializedName("cfg_list") val cfgList: List<UploadConfigNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            val size = cfgList.size
            writeInt(size)
            for (node in cfgList) {
                node.writeToParcel(this, 0)
            }
        }
    }

    class UploadConfigAreaCreator : Parcelable.Creator<UploadConfigArea> {
        override fun createFromParcel(source: Parcel): UploadConfigArea {
            // An empty list is written as a count of 0, so the loop adds nothing and an empty area
            // is returned.
            var size = source.readInt()
            mutableListOf<UploadConfigNode>().apply {
                while (size != 0) {
                    this.add(UploadConfigNode.CREATOR.createFromParcel(source))
                    size--
                }
            }.also {
                return UploadConfigArea(it)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<UploadConfigArea?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UploadConfigArea> = UploadConfigAreaCreator()
    }
}
