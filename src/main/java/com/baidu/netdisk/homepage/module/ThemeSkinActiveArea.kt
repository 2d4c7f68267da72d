/*
 * Versioned skin activity config list that can also travel as a Parcelable. writeToParcel and
 * CREATOR must keep the same order: a presence flag, then the count, then each node through the
 * node's own parcel methods.
 */
package com.baidu.netdisk.homepage.module

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 皮肤活动配置列表，序列化时先写入是否为空的标记，再写入数量和各节点
 */

class ThemeSkinActiveArea(@SerializedName("cfg_list") val list: List<ThemeSkinActiveNode>?) : VersionedConfig() , Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a single 0, so the reader rebuilds null rather than an empty
        // list.
        if (list != null) {
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEachIndexed { _, value ->
                value.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeSkinActiveArea> = object : Parcelable.Creator<ThemeSkinActiveArea> {

            override fun createFromParcel(source: Parcel): ThemeSkinActiveArea {
                var skinList: ArrayList<ThemeSkinActiveNode> ?= null
                // Any nonzero flag means a count follows; for example, a list of three nodes is
                // read as 1, 3, then three nodes.
                if (source.readInt() != 0) {
                    val nums = source.readInt()
                    skinList = ArrayList(nums)
                    for (i in 0 until nums) {
                        skinList.add(ThemeSkinActiveNode.CREATOR.createFromParcel(source))
                    }
                }

                return ThemeSkinActiveArea(skinList)
            }

            override fun newArray(size: Int): Array<ThemeSkinActiveArea?> {
                return arrayOfNulls(size)
            }
        }
    }
}
