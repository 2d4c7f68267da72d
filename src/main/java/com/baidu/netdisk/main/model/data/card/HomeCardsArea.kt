/*
 * Gson-mapped cfg_list of CardNode with a cfg_version from VersionedConfig, parceled as a count
 * followed by each node's own record. The version is not written, so an unparceled area has
 * DEFAULT_VERSION.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class HomeCardsArea(
    @SerializedName("cfg_list")
    val list: List<CardNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many records to read; a list of two
        // nodes is written as 2, then two CardNode records.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeCardsArea> {
        override fun createFromParcel(parcel: Parcel): HomeCardsArea {
            val length: Int = parcel.readInt()
            val cfgList = ArrayList<CardNode>(length)
            repeat(length) {
                cfgList.add(CardNode.CREATOR.createFromParcel(parcel))
            }
            return HomeCardsArea(cfgList)
        }

        override fun newArray(size: Int): Array<HomeCardsArea?> = arrayOfNulls(size)
    }
}
