/*
 * Parcelable config holding the tag nodes that Gson reads from cfg_list. writeToParcel writes the
 * count and then each node, and the creator reads them back in the same order.
 */
package com.baidu.netdisk.filetag

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 文件分类标签区域
 */
class FileTagArea(
    @field:SerializedName("cfg_list") val list: List<FileTagNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many nodes to read, so the write and read
        // order must match.
        parcel.writeInt(list.size)
        for (node in list) {
            node.writeToParcel(parcel, 0)
        }
    }

    class FileTagAreaCreator : Parcelable.Creator<FileTagArea> {

        override fun createFromParcel(source: Parcel): FileTagArea {
            val size = source.readInt()
            val list = ArrayList<FileTagNode>(size)
            for (i in 0 until size) {
                // Each node is read through FileTagNode.CREATOR, which reads exactly the fields
                // its writeToParcel wrote.
                list.add(FileTagNode.CREATOR.createFromParcel(source) as FileTagNode)
            }
            return FileTagArea(list)
        }

        override fun newArray(size: Int): Array<FileTagArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileTagArea> = FileTagAreaCreator()
    }
}
