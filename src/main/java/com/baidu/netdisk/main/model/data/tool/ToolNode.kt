/*
 * Describes one tool entry and carries it across three forms: JSON via the @SerializedName keys,
 * storage columns via @Column, and Android Parcels. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Nullable numbers go into the parcel as a presence
 * flag int followed by the value only when present, while strings are written directly. The init
 * block checks three required strings after every construction path, whether the object comes from
 * JSON, columns or a parcel.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.Tag

@EfficientJson
@Tag("ToolNode")
data class ToolNode(
    @Column("_id")
    val id: Long,
    @SerializedName("node_key")
    @Column("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    @Column("node_name")
    val nodeName: String,
    @SerializedName("protocol")
    @Column("protocol")
    val protocol: String,
    @SerializedName("cfg_version")
    @Column("cfg_version")
    val version: Int?,
    @SerializedName("red_dot_corner_disappear_type")
    @Column("red_dot_corner_disappear_type")
    val redDotDisappearType: Int?,
    @SerializedName("red_dot_corner_type")
    @Column("red_dot_corner_type")
    val redDotType: Int?,
    @SerializedName("red_dot_corner_start_time")
    @Column("red_dot_corner_start_time")
    val redDotStartTime: Long?,
    @SerializedName("red_dot_corner_end_time")
    @Column("red_dot_corner_end_time")
    val redDotCornerEndTime: Long?,
    @SerializedName("icon_dark_url")
    @Column("icon_dark_url")
    val iconDarkUrl: String?,
    @SerializedName("icon_url")
    @Column("icon_url")
    val iconUrl: String?,
    @SerializedName("dynamic_effect_type")
    @Column("dynamic_effect_type")
    val dynamicEffectType: Int?,
    @SerializedName("dynamic_effect_disappear_type")
    @Column("dynamic_effect_disappear_type")
    val dynamicEffectDisappearType: Int?,
    @SerializedName("dynamic_effect_start_time")
    @Column("dynamic_effect_start_time")
    val dynamicEffectStartTime: Long?,
    @SerializedName("dynamic_effect_end_time")
    @Column("dynamic_effect_end_time")
    val dynamicEffectEndTime: Long?,
    @SerializedName("dynamic_effect_gif_url")
    @Column("dynamic_effect_gif_url")
    val dynamicEffectUrl: String?,
    @SerializedName("dynamic_effect_dark_gif_url")
    @Column("dynamic_effect_dark_gif_url")
    val dynamicEffectDarkUrl: String?,
    @SerializedName("red_dot_corner_text")
    @Column("red_dot_corner_text")
    val reddotText: String?,
    @Column("node_type")
    val nodeType: String,
    @Column("node_category_name")
    val nodeCategoryName: String?
) : Parcelable {
    // Rebuilds a node from a parcel in the same field order as writeToParcel. The !! on nodeKey,
    // nodeName, protocol and nodeType throws if the parcel holds a null string there. Each
    // "readInt() == 0" reads the presence flag first, and the second read happens only when the
    // flag is non-zero.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    // Runs for every construction path, including the parcel constructor.
    init {
        // An empty protocol, nodeKey or nodeName triggers e() on the message below. An empty
        // string passes the non-null types, so this is the only check on their content.
        if (protocol.isEmpty() || nodeKey.isEmpty() || nodeName.isEmpty()) {
            "protocol/nodekey/nodeName is illegal".e()
        }
    }

    // Field order here must match the parcel constructor step for step. One extra or missing write
    // shifts every later read onto the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(protocol)

        // With version = 3 the parcel gets 1 and then 3. With null it gets only 0, and the reader
        // skips the value read, so the next field starts right after the flag.
        if (version != null) {
            parcel.writeInt(1)
            parcel.writeInt(version)
        } else {
            parcel.writeInt(0)
        }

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


        // Timestamps use the same flag scheme, but the value is written as a long, so the reader
        // must use readLong for these fields.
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

        // Nullable strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(iconDarkUrl)
        parcel.writeString(iconUrl)

        if (dynamicEffectType != null) {
            parcel.writeInt(1)
            parcel.writeInt(dynamicEffectType)
        } else {
            parcel.writeInt(0)
        }

        if (dynamicEffectDisappearType != null) {
            parcel.writeInt(1)
            parcel.writeInt(dynamicEffectDisappearType)
        } else {
            parcel.writeInt(0)
        }

        if (dynamicEffectStartTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(dynamicEffectStartTime)
        } else {
            parcel.writeInt(0)
        }

        if (dynamicEffectEndTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(dynamicEffectEndTime)
        } else {
            parcel.writeInt(0)
        }

        // The last five strings keep their order; nodeType is read back with !!, so it must be
        // non-null here.
        parcel.writeString(dynamicEffectUrl)
        parcel.writeString(dynamicEffectDarkUrl)
        parcel.writeString(reddotText)
        parcel.writeString(nodeType)
        parcel.writeString(nodeCategoryName)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A companion object named CREATOR exposes the static CREATOR field that Android looks up to
    // unparcel this type.
    companion object CREATOR : Parcelable.Creator<ToolNode> {
        override fun createFromParcel(parcel: Parcel): ToolNode {
            return ToolNode(parcel)
        }

        /**
         * Returns an array of nulls; the parcel framework fills the slots itself.
         */
        override fun newArray(size: Int): Array<ToolNode?> {
            return arrayOfNulls(size)
        }
    }
}
