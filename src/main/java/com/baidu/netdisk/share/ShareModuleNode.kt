package com.baidu.netdisk.share

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One share module of the config answer: its expiry-day choices, switch, texts, icon and share
 * type, as ShareModuleConfig keeps and parcels them.
 */
data class ShareModuleNode(
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("expire_days1") val expireDays1: String,
    @SerializedName("expire_days2") val expireDays2: String,
    @SerializedName("expire_days3") val expireDays3: String,
    @SerializedName("expire_days4") val expireDays4: String,
    @SerializedName("expire_days5") val expireDays5: String,
    @SerializedName("expire_days6") val expireDays6: String,
    @SerializedName("expire_days7") val expireDays7: String,
    @SerializedName("expire_days8") val expireDays8: String,
    @SerializedName("switch_type") val switchType: Int,
    @SerializedName("share_title") val shareTitle: String,
    @SerializedName("share_subtitle") val shareSubtitle: String,
    @SerializedName("share_tips") val shareTips: String,
    @SerializedName("share_icon") val shareIcon: String?,
    @SerializedName("share_type") val shareType: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(nodeKey, expireDays1, expireDays2, expireDays3, expireDays4, expireDays5, expireDays6, expireDays7,
            expireDays8).forEach { parcel.writeString(it) }
        parcel.writeInt(switchType)
        parcel.writeString(shareTitle)
        parcel.writeString(shareSubtitle)
        parcel.writeString(shareTips)
        parcel.writeString(shareIcon)
        parcel.writeInt(shareType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareModuleNode> = object : Parcelable.Creator<ShareModuleNode> {
            override fun createFromParcel(parcel: Parcel) = ShareModuleNode(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<ShareModuleNode?> = arrayOfNulls(size)
        }
    }
}
