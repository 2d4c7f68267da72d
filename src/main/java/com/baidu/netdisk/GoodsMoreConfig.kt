/*
 * A versioned config holding a list of GoodsMoreNode entries, loaded from JSON under cfg_list and
 * passed between Android components as a Parcelable. writeToParcel writes the list size and then
 * each node in order. GoodsMoreConfigCreator reads the size back and rebuilds that many nodes
 * through GoodsMoreNode.CREATOR, so both sides must keep the same layout.
 */
package com.baidu.netdisk

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class GoodsMoreConfig(@SerializedName("cfg_list")
                           val list: MutableList<GoodsMoreNode>) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsMoreConfig> = GoodsMoreConfigCreator()
    }


    class GoodsMoreConfigCreator : Parcelable.Creator<GoodsMoreConfig> {
        override fun createFromParcel(parcel: Parcel): GoodsMoreConfig {
            // A parcel written from three nodes starts with 3, so the loop reads three nodes and
            // stops at zero; a size of 0 yields an empty config.
            var size = parcel.readInt()
            var goodsList = ArrayList<GoodsMoreNode>(size)
            while (size != 0) {
                goodsList.add(GoodsMoreNode.CREATOR.createFromParcel(parcel))
                size -= 1
            }
            return GoodsMoreConfig(goodsList)
        }

        override fun newArray(size: Int): Array<GoodsMoreConfig?> {
            return arrayOfNulls(size)
        }
    }


}
