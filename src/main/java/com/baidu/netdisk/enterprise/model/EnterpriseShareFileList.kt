/*
 * Wraps the share-file list configuration from the "cfg_list" JSON key and writes it to a Parcel.
 * This outer object writes only a presence flag and a count and leaves each element to
 * EnterpriseShareFileListNode. When reading back, that node's creator is called once per counted
 * element.
 */
package com.baidu.netdisk.enterprise.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
data class EnterpriseShareFileList(
        @SerializedName("cfg_list")
        val list: List<EnterpriseShareFileListNode>? //配置信息
)
: VersionedConfig(), Parcelable
{
    override fun describeContents(): Int = 0

    // The layout is 0 for a null list, or 1, the size and the nodes for a present one. This keeps
    // a null list and an empty list distinct after a round trip.
    override fun writeToParcel(dest: Parcel, flag: Int) {
        if (null != list){
            dest.writeInt(1)
            with(list){
                dest.writeInt(size)
                forEach {
                    // Each node is written with flag 0, whatever flag was passed to this method.
                    it.writeToParcel(dest, 0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EnterpriseShareFileList> = EnterpriseShareFileListCreator()
    }

    class EnterpriseShareFileListCreator: Parcelable.Creator<EnterpriseShareFileList>{
        override fun createFromParcel(src: Parcel): EnterpriseShareFileList {
            val array :ArrayList<EnterpriseShareFileListNode>?

            if (src.readInt() != 0) {
                // The count sizes the ArrayList up front and bounds the loop. With a count of 0,
                // an empty list is returned rather than null.
                val count = src.readInt()
                array = ArrayList<EnterpriseShareFileListNode>(count)
                for (index in 0 until count) {
                    array.add(EnterpriseShareFileListNode.CREATOR.createFromParcel(src))
                }
            } else {
                array = null
            }

            return EnterpriseShareFileList(
                    array
            )
        }

        override fun newArray(size: Int): Array<EnterpriseShareFileList?> {
            return arrayOfNulls(size)
        }

    }
}
