/*
 * Carries a nullable list of HomeAllToolNode entries read from the "cfg_list" key and moves it
 * across a Parcel. writeToParcel writes a presence flag, then the count, then each node in order.
 * CREATOR reads the same sequence back, so both sides must change together.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.BaseData
import com.google.gson.annotations.SerializedName

@EfficientJson
data class HomeAllToolCorner(@SerializedName("cfg_list")
                          var cfgList : List<HomeAllToolNode>?) : BaseData(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAllToolCorner> = object : Parcelable.Creator<HomeAllToolCorner> {
            override fun createFromParcel(parcel: Parcel): HomeAllToolCorner = parcel.let {
                // Flag 0 means the list was null. Any other value means a count follows, then that
                // many nodes, so an empty list (flag 1, count 0) comes back empty, not null.
                val remaining = if(it.readInt() == 0) null else {
                    val count = it.readInt()
                    val listData = ArrayList<HomeAllToolNode>(count)
                    for (i in 0 until count){
                        listData.add(HomeAllToolNode.CREATOR.createFromParcel(it))
                    }
                    listData
                }
                HomeAllToolCorner(remaining)
            }

            override fun newArray(size: Int): Array<HomeAllToolCorner?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(cfgList == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cfgList!!.size)
            cfgList!!.forEach { it.writeToParcel(parcel,0) }
        }
    }
}
