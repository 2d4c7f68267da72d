/*
 * Describes one configured tool entry of the personal-center assets card, with JSON keys taken
 * from @SerializedName and table columns from @Column, the local row id sitting in _id. As a
 * Parcelable, writeToParcel lays fields out in one fixed order and PersonalAssetsToolNodeCreator
 * reads them back in that same order, exposed to Android through the static CREATOR field.
 * Nullable numbers are framed by a 1/0 presence flag while strings rely on Parcel's own null
 * handling, so writer and reader must always change together.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column
import kotlin.jvm.JvmField

/**
 * 个人中心我的资产卡片配置下发
 */
@EfficientJson
data class PersonalAssetsToolNode(
    @SerializedName("node_key") @Column(value = "node_key") val nodeKey: String,
    @SerializedName("node_name") @Column(value = "node_name") val nodeName: String,
    @SerializedName("protocol") @Column(value = "protocol") val protocol: String,
    @SerializedName("cfg_version") @Column(value = "cfg_version", defaultValue = "0") val version: Int = 0,
    @SerializedName("red_dot_corner_disappear_type") @Column(value = "red_dot_corner_disappear_type") val redDotDisappearType: Int?,
    @SerializedName("red_dot_corner_type") @Column(value = "red_dot_corner_type") val redDotType: Int?,
    @SerializedName("red_dot_corner_text") @Column(value = "red_dot_corner_text") val redDotText: String?,
    @SerializedName("red_dot_corner_start_time") @Column(value = "red_dot_corner_start_time") val redDotStartTime: Long?,
    @SerializedName("red_dot_corner_end_time") @Column(value = "red_dot_corner_end_time") val redDotCornerEndTime: Long?,
    @SerializedName("icon_dark_url") @Column(value = "icon_dark_url") val iconDarkUrl: String?,
    @SerializedName("icon_url") @Column(value = "icon_url") val iconUrl: String,
    @Column(value = "_id") val id: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or types written here must be mirrored in createFromParcel, because
     * a Parcel carries no field names and values are read back purely by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(protocol)
        parcel.writeInt(version)
        // A nullable Int gets a presence flag first: for redDotDisappearType = 3 the parcel holds
        // 1 then 3, while for null it holds just 0 and no value slot.
        if (redDotDisappearType != null) {
            parcel.writeInt(1)
            parcel.writeInt(redDotDisappearType)
        } else {
            parcel.writeInt(0)
        }
        if (redDotType != null) {
            parcel.writeInt(1)
            parcel.writeInt(redDotType)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null itself, so nullable strings need no separate flag.
        parcel.writeString(redDotText)
        if (redDotStartTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(redDotStartTime)
        } else {
            parcel.writeInt(0)
        }
        if (redDotCornerEndTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(redDotCornerEndTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(iconDarkUrl)
        parcel.writeString(iconUrl)
        parcel.writeInt(id)
    }

    class PersonalAssetsToolNodeCreator : Parcelable.Creator<PersonalAssetsToolNode> {
        /**
         * Kotlin evaluates these named arguments left to right, which keeps each read aligned with
         * the write order; the non-null strings use !!, so a parcel holding null there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PersonalAssetsToolNode {
            return PersonalAssetsToolNode(
                nodeKey = parcel.readString()!!,
                nodeName = parcel.readString()!!,
                protocol = parcel.readString()!!,
                version = parcel.readInt(),
                redDotDisappearType = if (parcel.readInt() != 0) parcel.readInt() else null,
                redDotType = if (parcel.readInt() != 0) parcel.readInt() else null,
                redDotText = parcel.readString(),
                redDotStartTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                redDotCornerEndTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                iconDarkUrl = parcel.readString(),
                iconUrl = parcel.readString()!!,
                id = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PersonalAssetsToolNode?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalAssetsToolNode> =
            PersonalAssetsToolNodeCreator()
    }
}
