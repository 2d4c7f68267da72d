/*
 * One common-card config entry, mapped from cfg_version, card_id and home_common_card, and
 * parceled as int, int, string.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeCommonCardNode(

    @SerializedName("cfg_version")
    val version: Int,

    @SerializedName("card_id")
    val id: Int,

    @SerializedName("home_common_card")
    val commonContent: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(id)
        parcel.writeString(commonContent)
    }

    companion object CREATOR : Parcelable.Creator<HomeCommonCardNode> {
        override fun createFromParcel(parcel: Parcel): HomeCommonCardNode =
            HomeCommonCardNode(parcel.readInt(), parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<HomeCommonCardNode?> = arrayOfNulls(size)
    }
}
