/*
 * Holds the agile-research config, a nullable list of survey nodes, and carries it across a
 * Parcel. writeToParcel writes a presence flag, a count and then each node in turn, and
 * AgileResearchCreator reads them back in that same order to rebuild the object.
 */
package com.baidu.netdisk.usersurvey.module

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 敏捷调研配置信息bean，cfg_list 为调研节点列表
 */
class AgileResearch(
        @SerializedName("cfg_list")
        val list: List<AgileResearchNode>?
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list is written as a single 0, while an empty list is written as 1 then 0, so the
     * reader can restore null and empty apart. For example, two nodes give 1, 2, then both nodes'
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        if (list != null) {
            out.writeInt(1)
            out.writeInt(list.size)
            for (one in list) {
                one.writeToParcel(out, 0)
            }
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AgileResearch> = AgileResearchCreator()
    }

    class AgileResearchCreator : Parcelable.Creator<AgileResearch> {
        override fun createFromParcel(source: Parcel): AgileResearch {
            val list: ArrayList<AgileResearchNode>?
            if (source.readInt() != 0) {
                // Reads exactly count nodes, each through AgileResearchNode.CREATOR, which
                // consumes that node's eight fields before the next node starts.
                var count = source.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(AgileResearchNode.CREATOR.createFromParcel(source))
                    count--
                }
            } else {
                list = null
            }
            return AgileResearch(list)
        }

        override fun newArray(size: Int): Array<AgileResearch?> = arrayOfNulls(size)
    }
}
