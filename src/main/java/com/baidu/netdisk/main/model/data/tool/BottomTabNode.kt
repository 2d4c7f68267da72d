/*
 * Holds one bottom tab's configuration: its key, name, jump protocol, icons, red-dot and
 * dynamic-effect settings. Fields map to JSON keys through @SerializedName and to columns through
 * @Column, and the object can be passed through an Android Parcel. writeToParcel writes the fields
 * in constructor order, putting a presence flag before each nullable Int or Long.
 * BottomTabNodeCreator reads them back in exactly that order, so the two sequences must always be
 * changed together.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * 底部tab的配置信息
 */
@EfficientJson
data class BottomTabNode(
    // 对应tab的唯一key标识
    @SerializedName("node_key")
    @Column("node_key")
    val nodeKey: String,
    // 对应tab的名称
    @SerializedName("node_name")
    @Column("node_name")
    val nodeName: String,
    // 需要跳转的协议
    @SerializedName("protocol")
    @Column("protocol")
    val protocol: String,
    // 配置版本号
    @SerializedName("cfg_version")
    @Column("cfg_version")
    val version: Int?,
    // 小红点消失类型
    @SerializedName("red_dot_corner_disappear_type")
    @Column("red_dot_corner_disappear_type")
    val redDotDisappearType: Int?,
    // 小红点类型
    @SerializedName("red_dot_corner_type")
    @Column("red_dot_corner_type")
    val redDotType: Int?,
    // 小红点上下线开始时间
    @SerializedName("red_dot_corner_start_time")
    @Column("red_dot_corner_start_time")
    val redDotStartTime: Long?,
    // 小红点上下线结束时间
    @SerializedName("red_dot_corner_end_time")
    @Column("red_dot_corner_end_time")
    val redDotCornerEndTime: Long?,
    // icon进入夜间模式时的暗色图片icon
    @SerializedName("icon_dark_url")
    @Column("icon_dark_url")
    val iconDarkUrl: String?,
    // icon图标url
    @SerializedName("icon_url")
    @Column("icon_url")
    val iconUrl: String?,
    // 动画效果类型
    @SerializedName("dynamic_effect_type")
    @Column("dynamic_effect_type")
    val dynamicEffectType: Int?,
    // 动画消失类型
    @SerializedName("dynamic_effect_disappear_type")
    @Column("dynamic_effect_disappear_type")
    val dynamicEffectDisappearType: Int?,
    // 动画上下线开始时间
    @SerializedName("dynamic_effect_start_time")
    @Column("dynamic_effect_start_time")
    val dynamicEffectStartTime: Long?,
    // 动画上下线结束时间
    @SerializedName("dynamic_effect_end_time")
    @Column("dynamic_effect_end_time")
    val dynamicEffectEndTime: Long?,
    // 动画点对应的gif图片地址
    @SerializedName("dynamic_effect_gif_url")
    @Column("dynamic_effect_gif_url")
    val dynamicEffectUrl: String?,
    // 动画点gif图片，在进入夜间模式时的暗色图片
    @SerializedName("dynamic_effect_dark_gif_url")
    @Column("dynamic_effect_dark_gif_url")
    val dynamicEffectDarkUrl: String?,
    // 小红点的右上角文案
    @SerializedName("red_dot_corner_text")
    @Column("red_dot_corner_text")
    val reddotText: String?,
    // tab对应的节点类型
    @Column("node_type")
    val nodeType: String,
    @Column("description")
    val description: String,
    // VIP页面相关的日志字段
    @SerializedName("vip_page_log")
    val vipPageLog: String
) : Parcelable {

    // Returns 0 because none of the written values are file descriptors or other special parcel
    // objects.
    override fun describeContents() = 0

    // The write order here is the read order in createFromParcel. Reordering, adding or removing a
    // field on one side only shifts every later value and corrupts the result.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(protocol)
        // Nullable numbers use a flag int. For example, version = 3 writes 1 then 3, while version
        // = null writes only 0. The reader takes the value only when the flag is non-zero.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version!!)
        }
        if (redDotDisappearType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(redDotDisappearType!!)
        }
        if (redDotType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(redDotType!!)
        }

        // The time fields use the same flag scheme but write a Long. The matching read must
        // therefore use readLong, or the following values are misaligned.
        if (redDotStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(redDotStartTime!!)
        }

        if (redDotCornerEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(redDotCornerEndTime!!)
        }

        // Nullable strings need no flag, because writeString accepts null and readString returns
        // it.
        parcel.writeString(iconDarkUrl)
        parcel.writeString(iconUrl)
        if (dynamicEffectType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dynamicEffectType!!)
        }
        if (dynamicEffectDisappearType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dynamicEffectDisappearType!!)
        }
        if (dynamicEffectStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dynamicEffectStartTime!!)
        }
        if (dynamicEffectEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dynamicEffectEndTime!!)
        }
        parcel.writeString(dynamicEffectUrl)
        parcel.writeString(dynamicEffectDarkUrl)
        parcel.writeString(reddotText)
        // nodeType, description and vipPageLog are non-null in the constructor. The reader applies
        // !! to them, so they must be written as real strings.
        parcel.writeString(nodeType)
        parcel.writeString(description)
        parcel.writeString(vipPageLog)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomTabNode> = BottomTabNodeCreator()
    }

    class BottomTabNodeCreator: Parcelable.Creator<BottomTabNode> {
        override fun createFromParcel(parcel: Parcel): BottomTabNode {
            // The arguments follow the constructor's parameter order, and therefore the write
            // order. The !! on nodeKey, nodeName, protocol, nodeType, description and vipPageLog
            // throws NullPointerException if the parcel holds null for any of them. Each flagged
            // field consumes one int, plus one more int or long when the flag is non-zero.
            return BottomTabNode(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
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
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
                )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<BottomTabNode?> {
            return arrayOfNulls(size)
        }
    }
}
