/*
 * Holds the enterprise space file-tab nodes from the "cfg_list" JSON key. It writes them to a
 * Parcel using the same flag, count and elements layout as the other list configs. Each element is
 * written and rebuilt by EnterpriseSpaceFileTabNode itself, so this class only frames the list.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseSpaceArea(
        @SerializedName("cfg_list")
        val list: List<EnterpriseSpaceFileTabNode>? //配置信息
)
: VersionedConfig(), Parcelable
{
    override fun describeContents(): Int = 0

    // A null list becomes a lone 0. Otherwise the flag 1, the size and the elements follow; for
    // example, three tabs give 1, 3 and then three tab records.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        if (null != list){
            dest.writeInt(1)
            with(list){
                dest.writeInt(size)
                forEach {
                    it.writeToParcel(dest, 0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EnterpriseSpaceArea> = EnterpriseSpaceAreaCreator()
    }

    class EnterpriseSpaceAreaCreator: Parcelable.Creator<EnterpriseSpaceArea>{
        override fun createFromParcel(src: Parcel): EnterpriseSpaceArea {
            val array :ArrayList<EnterpriseSpaceFileTabNode>?

            if (src.readInt() != 0) {
                val count = src.readInt()
                array = ArrayList<EnterpriseSpaceFileTabNode>(count)
                for (index in 0 until count) {
                    // The tab creator reads from the parcel's current position, so making exactly
                    // one call per counted element keeps the parcel aligned.
                    array.add(EnterpriseSpaceFileTabNode.CREATOR.createFromParcel(src))
                }
            } else {
                array = null
            }

            return EnterpriseSpaceArea(
                    array
            )
        }

        override fun newArray(size: Int): Array<EnterpriseSpaceArea?> {
            return arrayOfNulls(size)
        }

    }
}
