/*
 * Wraps a nullable list of PersonalAssetsToolNode entries and passes it through a Parcel.
 * writeToParcel writes a presence flag, then the count, then each node's own parcel form.
 * PersonalAssetsAreaCreator reads that same layout back and rebuilds each node through
 * PersonalAssetsToolNode.CREATOR, which must consume exactly what that node wrote.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * @param list 配置列表
 */
class MyPersonalAssetsArea(@SerializedName(value = "cfg_list") val list: List<PersonalAssetsToolNode>?) : VersionedConfig(), Parcelable {
    companion object {

        @JvmField
        val CREATOR = PersonalAssetsAreaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list becomes a single 0 flag. A non-null list, even an empty one, writes 1 and
        // its size, so an empty list comes back empty rather than null. For example, two nodes
        // give 1, 2, node, node.
        list?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    class PersonalAssetsAreaCreator : Parcelable.Creator<MyPersonalAssetsArea> {

        override fun createFromParcel(parcel: Parcel): MyPersonalAssetsArea {
            val activityList: MutableList<PersonalAssetsToolNode>?
            if (0 != parcel.readInt()) {
                val size = parcel.readInt()
                // The list is presized to the count that was read from the parcel.
                activityList = ArrayList<PersonalAssetsToolNode>(size)
                for (index in 0 until size) {
                    // Each node reads from the shared parcel position, so the nodes come back in
                    // the order they were written.
                    activityList.add(PersonalAssetsToolNode.CREATOR.createFromParcel(parcel))
                }
            } else {
                activityList = null
            }
            return MyPersonalAssetsArea(activityList)
        }

        override fun newArray(size: Int): Array<MyPersonalAssetsArea?> {
            return arrayOfNulls(size)
        }
    }

}
