/*
 * Holds a list of document type nodes read from the cfg_list JSON key and moves it across a
 * Parcel. writeToParcel writes a presence flag, then the count, then each node's own layout.
 * WpDocumentAreaCreator reads the same sequence back and hands each node to
 * WpDocumentTypeNode.CREATOR, so the two sides must change together.
 */
package com.baidu.netdisk.wpfile.data

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 文档格式文件
 *
 */
class WpDocumentArea(
        @SerializedName("cfg_list") val list: List<WpDocumentTypeNode>?) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A null list writes only 0. An empty list writes 1 then 0, so it reads back as an empty
        // list rather than null.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (node in list) {
                node.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class WpDocumentAreaCreator : Parcelable.Creator<WpDocumentArea> {
        override fun createFromParcel(parcel: Parcel): WpDocumentArea? {
            var map: MutableList<WpDocumentTypeNode>? = null
            if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                map = ArrayList(listSize)
                var i = listSize
                while (i != 0) {
                    map.add(WpDocumentTypeNode.CREATOR.createFromParcel(parcel))
                    i--
                }
            }
            return WpDocumentArea(map)
        }

        override fun newArray(i: Int): Array<WpDocumentArea?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WpDocumentArea> = WpDocumentAreaCreator()
    }
}
