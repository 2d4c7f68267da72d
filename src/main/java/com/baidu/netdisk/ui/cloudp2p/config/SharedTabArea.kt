/*
 * Wraps the list of share tab config nodes found under cfg_list and extends VersionedConfig. It is
 * parcelled as a count followed by each node in order, and the creator reads the count, then
 * rebuilds that many nodes with ShareTabCfgNode.CREATOR.
 */
package com.baidu.netdisk.ui.cloudp2p.config

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SharedTabArea(
    @SerializedName("cfg_list") val cfgList: List<ShareTabCfgNode> = emptyList()
) : VersionedConfig(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count goes first so the reader knows how many nodes follow.
            writeInt(cfgList.size)
            cfgList.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    class SharedTabAreaCreator : Parcelable.Creator<SharedTabArea> {
        override fun createFromParcel(`in`: Parcel): SharedTabArea {
            with(`in`) {
                var size = readInt()
                val cfgList = ArrayList<ShareTabCfgNode>(size)
                // The loop counts down to zero, so a count of 2 reads two nodes and then stops.
                while (size != 0) {
                    cfgList.add(ShareTabCfgNode.CREATOR.createFromParcel(`in`))
                    size--
                }
                return SharedTabArea(
                    cfgList
                )
            }
        }

        override fun newArray(size: Int): Array<SharedTabArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedTabArea> = SharedTabAreaCreator()
    }
}
