/*
 * Describes one share-tool node: its key, name and jump protocol, a corner badge (red dot or text)
 * with its display window, light and dark icon URLs, and a dynamic effect with its own window and
 * GIF URLs. Annotations map each field both to a JSON key and to a database column, while
 * clickTime has neither mapping. writeToParcel and CREATOR.createFromParcel form a pair that must
 * keep the same field order, since a Parcel stores no field names. Any field that is added,
 * removed or reordered must change in both together.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * version defaults to 0 both in the constructor and in its column definition; clickTime defaults
 * to 0L and is the only property without a column or JSON key annotation.
 */
@EfficientJson
data class ShareToolNode(
        @Column("_id") val id: Long,
        // 配置版本
        @Column(value = "cfg_version", defaultValue = "0")
        @SerializedName("cfg_version") val version: Int = 0,
        // 节点唯一标识
        @Column("node_key")
        @SerializedName("node_key") val nodeKey: String,
        // 节点名称
        @Column("node_name")
        @SerializedName("node_name") val nodeName: String,
        // 节点跳转协议
        @Column("protocol")
        @SerializedName("protocol") val protocol: String?,
        // 角标展示消失类型
        @Column("red_dot_corner_disappear_type")
        @SerializedName("red_dot_corner_disappear_type") val noticeDisappearType: Int?,
        // 角标类型
        @Column("red_dot_corner_type")
        @SerializedName("red_dot_corner_type") val noticeType: Int?,
        // 文字角标文案
        @Column("red_dot_corner_text")
        @SerializedName("red_dot_corner_text") val noticeText: String?,
        // 小红点/文字角标生效开始时间
        @Column("red_dot_corner_start_time")
        @SerializedName("red_dot_corner_start_time") val noticeStartTime: Long?,
        // 小红点/文字角标生效结束时间
        @Column("red_dot_corner_end_time")
        @SerializedName("red_dot_corner_end_time") val noticeEndTime: Long?,
        // 图标 亮模式
        @Column("icon_url")
        @SerializedName("icon_url") val iconUrl: String?,
        // 图标 暗模式
        @Column("icon_dark_url")
        @SerializedName("icon_dark_url") val iconDarkUrl: String?,
        // 动效类型
        @Column("dynamic_effect_type")
        @SerializedName("dynamic_effect_type") val dynamicEffectType: Int?,
        // 动效展示消失类型
        @Column("dynamic_effect_disappear_type")
        @SerializedName("dynamic_effect_disappear_type") val dynamicEffectDisappearType: Int?,
        // 动效生效开始时间
        @Column("dynamic_effect_start_time")
        @SerializedName("dynamic_effect_start_time") val dynamicEffectStartTime: Long?,
        // 动效生效结束时间
        @Column("dynamic_effect_end_time")
        @SerializedName("dynamic_effect_end_time") val dynamicEffectEndTime: Long?,
        // 动效GifUrl 亮模式
        @Column("dynamic_effect_gif_url")
        @SerializedName("dynamic_effect_gif_url") val dynamicEffectUrl: String?,
        // 动效GifUrl 暗模式
        @Column("dynamic_effect_dark_gif_url")
        @SerializedName("dynamic_effect_dark_gif_url") val dynamicEffectDarkUrl: String?,
        // 点击时间
        val clickTime: Long = 0L
) : Parcelable {
    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in declaration order. Strings go in directly because
    // Parcel.writeString accepts null, but each nullable Int or Long is preceded by a presence
    // int: 1 followed by the value, or just 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(id)
            it.writeInt(version)
            it.writeString(nodeKey)
            it.writeString(nodeName)
            it.writeString(protocol)
            // Example: noticeDisappearType = 2 writes the ints 1, 2, while null writes only the
            // int 0, so the reader must check the flag before it reads a value.
            if (noticeDisappearType != null) {
                it.writeInt(1)
                it.writeInt(noticeDisappearType)
            } else {
                it.writeInt(0)
            }
            if (noticeType != null) {
                it.writeInt(1)
                it.writeInt(noticeType)
            } else {
                it.writeInt(0)
            }
            // noticeText sits between the badge type and the badge times, and this position fixes
            // where createFromParcel reads it.
            it.writeString(noticeText)
            if (noticeStartTime != null) {
                it.writeInt(1)
                it.writeLong(noticeStartTime)
            } else {
                it.writeInt(0)
            }
            if (noticeEndTime != null) {
                it.writeInt(1)
                it.writeLong(noticeEndTime)
            } else {
                it.writeInt(0)
            }
            it.writeString(iconUrl)
            it.writeString(iconDarkUrl)
            if (dynamicEffectType != null) {
                it.writeInt(1)
                it.writeInt(dynamicEffectType)
            } else {
                it.writeInt(0)
            }
            if (dynamicEffectDisappearType != null) {
                it.writeInt(1)
                it.writeInt(dynamicEffectDisappearType)
            } else {
                it.writeInt(0)
            }
            if (dynamicEffectStartTime != null) {
                it.writeInt(1)
                it.writeLong(dynamicEffectStartTime)
            } else {
                it.writeInt(0)
            }
            if (dynamicEffectEndTime != null) {
                it.writeInt(1)
                it.writeLong(dynamicEffectEndTime)
            } else {
                it.writeInt(0)
            }
            it.writeString(dynamicEffectUrl)
            it.writeString(dynamicEffectDarkUrl)
            // clickTime is written last and unconditionally, which matches the final readLong in
            // createFromParcel.
            it.writeLong(clickTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareToolNode> {
            // Rebuilds the node by reading the Parcel in the exact order writeToParcel wrote it.
            // Kotlin evaluates constructor arguments left to right, and that is what makes each
            // flag read happen before its value read.
            override fun createFromParcel(parcel: Parcel): ShareToolNode {
                // nodeKey and nodeName use !!, so a null string at those positions throws
                // NullPointerException instead of building a node without a key or name.
                val node = ShareToolNode(
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong()
                )
                return node
            }

            // Used when Parcelable arrays are created; every slot starts as null.
            override fun newArray(size: Int): Array<ShareToolNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
