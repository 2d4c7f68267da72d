/*
 * One goods-more config node with a key, version, name and jump url, parsed from JSON and carried
 * as a Parcelable. writeToParcel writes the four fields in declaration order, and
 * GoodsMoreNodeCreator reads them back in that same order. Changing one side alone misaligns every
 * later field, and GoodsMoreConfig relies on this fixed layout to pack several nodes back to back
 * in one parcel.
 */
package com.baidu.netdisk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodsMoreNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("cfg_version")
        val cfgVersion: Int,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("goods_more_jump_url")
        val goods_more_jump_url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(nodeKey)
            writeInt(cfgVersion)
            writeString(nodeName)
            writeString(goods_more_jump_url)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsMoreNode> = GoodsMoreNodeCreator()
    }

    class GoodsMoreNodeCreator : Parcelable.Creator<GoodsMoreNode> {
        override fun createFromParcel(parcel: Parcel): GoodsMoreNode {
            // The !! calls throw if a string read back is null; writeToParcel only writes the
            // non-null fields, so a parcel it wrote reads back without nulls.
            return GoodsMoreNode(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoodsMoreNode?> {
            return arrayOfNulls(size)
        }
    }

}
