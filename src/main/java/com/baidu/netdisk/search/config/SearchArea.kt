/*
 * Holds the list of SearchNode entries that Gson reads from "cfg_list", and moves it across a
 * Parcel. The write side puts the entry count and then each node; CREATOR reads that count and
 * rebuilds the same number of nodes in the same order, so both sides must stay in step.
 */
package com.baidu.netdisk.search.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

internal class SearchArea(
    @SerializedName(value = "cfg_list") val list: List<SearchNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only a count of 0, and reading it back gives an empty list rather
        // than null.
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchArea> {
        override fun createFromParcel(parcel: Parcel): SearchArea {
            val arrayList = ArrayList<SearchNode>()
            val count = parcel.readInt()
            for (index in 0 until count) {
                arrayList.add(SearchNode.CREATOR.createFromParcel(parcel))
            }
            return SearchArea(arrayList)
        }

        override fun newArray(size: Int): Array<SearchArea?> {
            return arrayOfNulls(size)
        }
    }
}
