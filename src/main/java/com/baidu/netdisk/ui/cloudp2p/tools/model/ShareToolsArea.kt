/*
 * Configuration that wraps a nullable list of share tool nodes and is Parcelable, so it can be
 * passed between Android components. writeToParcel and ShareToolsAreaCreator.createFromParcel must
 * use the same order: a presence flag, then the count, then each node in turn.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@EfficientJson
class ShareToolsArea(@SerializedName("cfg_list")
                     val list: List<ShareToolNode>?): VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0, so it reads back as null and not as an empty list.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (value in list) {
                value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class ShareToolsAreaCreator : Parcelable.Creator<ShareToolsArea> {

        override fun createFromParcel(parcel: Parcel): ShareToolsArea {
            val list: ArrayList<ShareToolNode>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                list = ArrayList(size)
                // Counts down from the stored size, so exactly that many nodes are read from the
                // parcel.
                while (size != 0) {
                    list.add(ShareToolNode.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                list = null
            }
            return ShareToolsArea(list)
        }

        override fun newArray(size: Int): Array<ShareToolsArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareToolsArea> = ShareToolsAreaCreator()
    }
}
