/*
 * Describes one configured entry of the personal-center settings card, with JSON keys from
 * @SerializedName and table columns from @Column, the local row id coming from _id as a Long. It
 * follows the same Parcelable scheme as the assets node: writeToParcel emits fields in a fixed
 * order, SettingsToolNodeCreator consumes them in that order, and CREATOR hands the creator to
 * Android. Unlike the assets node it has an optional protocol, an optional nodeHint and no icon
 * URLs.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column
import kotlin.jvm.JvmField

/**
 * 个人中心我的设置卡片配置下发
 */
@EfficientJson
data class SettingsToolNode(
    @SerializedName("node_key") @Column(value = "node_key") val nodeKey: String,
    @SerializedName("node_name") @Column(value = "node_name") val nodeName: String,
    @SerializedName("protocol") @Column(value = "protocol") val protocol: String?,
    @SerializedName("cfg_version") @Column(value = "cfg_version", defaultValue = "0") val version: Int = 0,
    @SerializedName("red_dot_corner_disappear_type") @Column(value = "red_dot_corner_disappear_type") val redDotDisappearType: Int?,
    @SerializedName("red_dot_corner_type") @Column(value = "red_dot_corner_type") val redDotType: Int?,
    @SerializedName("red_dot_corner_text") @Column(value = "red_dot_corner_text") val redDotText: String?,
    @SerializedName("red_dot_corner_start_time") @Column(value = "red_dot_corner_start_time") val redDotStartTime: Long?,
    @SerializedName("red_dot_corner_end_time") @Column(value = "red_dot_corner_end_time") val redDotCornerEndTime: Long?,
    @SerializedName("node_hint") @Column(value = "node_hint") val nodeHint: String?,
    @Column(value = "_id") val id: Long,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; createFromParcel must read exactly the same sequence,
     * ending with id written as a long rather than an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(protocol)
        parcel.writeInt(version)
        // Each nullable number is preceded by 1 when present or 0 when absent, e.g. a null
        // redDotStartTime writes only 0, while a value writes 1 followed by the long.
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
        parcel.writeString(nodeHint)
        parcel.writeLong(id)
    }

    class SettingsToolNodeCreator : Parcelable.Creator<SettingsToolNode> {
        override fun createFromParcel(parcel: Parcel): SettingsToolNode {
            // Arguments are evaluated in source order, so each flag read decides at once whether
            // the next value slot is consumed; only nodeKey and nodeName are forced non-null with
            // !!, and a null there throws.
            return SettingsToolNode(
                nodeKey = parcel.readString()!!,
                nodeName = parcel.readString()!!,
                protocol = parcel.readString(),
                version = parcel.readInt(),
                redDotDisappearType = if (parcel.readInt() != 0) parcel.readInt() else null,
                redDotType = if (parcel.readInt() != 0) parcel.readInt() else null,
                redDotText = parcel.readString(),
                redDotStartTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                redDotCornerEndTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                nodeHint = parcel.readString(),
                id = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SettingsToolNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsToolNode> = SettingsToolNodeCreator()
    }
}
