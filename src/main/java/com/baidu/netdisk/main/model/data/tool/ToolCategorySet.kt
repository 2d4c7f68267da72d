/*
 * Groups tool nodes under a category key and name. writeToParcel writes the key, the name, the
 * node count and then each ToolNode, and CREATOR reads them in that exact order. ToolArea also
 * calls CREATOR for each category, so changing the layout here changes that parcel too.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ToolCategorySet(@SerializedName("cfg_category_key") val categoryKey : String,
                           @SerializedName("cfg_name") val categoryName : String,
                           @SerializedName("node_list") val nodeList : List<ToolNode>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolCategorySet> = object : Parcelable.Creator<ToolCategorySet> {
            override fun createFromParcel(parcel: Parcel): ToolCategorySet = parcel.let {
                val categoryKey = it.readString()
                val categoryName = it.readString()
                // The node list has no null flag. The count alone tells how many ToolNode entries
                // follow, e.g. a count of 3 reads three nodes and ends at zero.
                var count = it.readInt()
                val nodeList = ArrayList<ToolNode>(count)
                while (count != 0) {
                    nodeList += ToolNode.CREATOR.createFromParcel(it)
                    count--
                }

                ToolCategorySet(categoryKey,categoryName,nodeList)
            }

            override fun newArray(size: Int): Array<ToolCategorySet?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryKey)
        parcel.writeString(categoryName)
        parcel.writeInt(nodeList.size)
        for(item in nodeList){
            item.writeToParcel(parcel,0)
        }
    }

}
