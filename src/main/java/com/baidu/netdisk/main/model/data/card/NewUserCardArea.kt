/*
 * Gson-mapped cfg_list of NewUserCardNode, with cfg_version inherited from VersionedConfig. Its
 * parcel form is an int count followed by each node's own record. The version is not written, so
 * an unparceled area reports DEFAULT_VERSION.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class NewUserCardArea(
    @SerializedName("cfg_list")
    val list: List<NewUserCardNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewUserCardArea> {
        override fun createFromParcel(parcel: Parcel): NewUserCardArea {
            // The length read here sizes the list and sets exactly how many node reads follow,
            // which keeps the parcel position aligned.
            val length: Int = parcel.readInt()
            val cfgList = ArrayList<NewUserCardNode>(length)
            repeat(length) {
                cfgList.add(NewUserCardNode.CREATOR.createFromParcel(parcel))
            }
            return NewUserCardArea(cfgList)
        }

        override fun newArray(size: Int): Array<NewUserCardArea?> = arrayOfNulls(size)
    }
}
