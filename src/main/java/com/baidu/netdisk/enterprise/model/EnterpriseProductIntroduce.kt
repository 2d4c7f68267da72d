/*
 * Holds the product-introduction nodes read from the "cfg_list" JSON key and carries them across
 * an Android Parcel. writeToParcel writes a presence flag, then a count, then each node in order.
 * The creator reads that same sequence back, so any change to one side must be mirrored in the
 * other.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseProductIntroduce(
        @SerializedName("cfg_list")
        val list: List<EnterpriseProductIntroduceNode>? //配置信息
)
: VersionedConfig(), Parcelable
{
    override fun describeContents(): Int = 0

    // A null list is written as a single 0. A present list is written as 1, its size, then the
    // nodes. An empty list therefore gives 1, 0 and comes back empty rather than null.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        if (null != list){
            dest.writeInt(1)
            with(list){
                dest.writeInt(size)
                forEach {
                    // Each node appends its fields to the same parcel with no length prefix, so
                    // nodes must be read back strictly in this order.
                    it.writeToParcel(dest, 0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EnterpriseProductIntroduce> = EnterpriseProductIntroduceCreator()
    }

    class EnterpriseProductIntroduceCreator: Parcelable.Creator<EnterpriseProductIntroduce>{
        override fun createFromParcel(src: Parcel): EnterpriseProductIntroduce {
            val array :ArrayList<EnterpriseProductIntroduceNode>?

            if (src.readInt() != 0) {
                val count = src.readInt()
                array = ArrayList<EnterpriseProductIntroduceNode>(count)
                // With a count of 2, the node creator runs twice, and each call moves the parcel
                // past one node's fields.
                for (index in 0 until count) {
                    array.add(EnterpriseProductIntroduceNode.CREATOR.createFromParcel(src))
                }
            } else {
                array = null
            }

            return EnterpriseProductIntroduce(
                array
            )
        }

        override fun newArray(size: Int): Array<EnterpriseProductIntroduce?> {
            return arrayOfNulls(size)
        }

    }
}
