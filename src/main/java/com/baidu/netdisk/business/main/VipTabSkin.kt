/*
 * Holds one tab skin: a key and name, an integer source, light and dark image and animation
 * strings for the tab and the vip area, theme start and end times as longs, and a guide image with
 * its interval. Gson fills it from JSON through the SerializedName keys. Parcelable support lets
 * it travel in a Parcel, where writeToParcel and the creator must agree on the order and type of
 * every value.
 */
package com.baidu.netdisk.business.main

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * VipTabSkin 会员tab皮肤数据实体类
 *
 * @param from 皮肤数据来源
 * @param nodeKey tab的key
 * @param nodeName tab的名字
 * @param text tab标题
 * @param img tab选中图标
 * @param darkImg tab选中图标(夜间模式)
 * @param imgUnselect tab未选中图标
 * @param darkImgUnselect tab未选中图标(夜间模式)
 * @param animation tab选中动画
 * @param darkAnimation tab选中动画（夜间模式）
 * @param vipThemeStartTime 皮肤生效时间
 * @param vipThemeEndTime 皮肤失效时间
 * @param vipThemeUnSelectImg vip专区未选中图片皮肤
 * @param vipThemeUnSelectDarkImg vip专区未选中图片皮肤（夜间模式）
 * @param vipThemeAnimation vip专区选中动画皮肤
 * @param vipThemeAnimationDark vip专区选中动画皮肤（夜间模式）
 * @param vipThemeSelectImg vip专区选中图片皮肤
 * @param vipThemeSelectDarkImg vip专区选中图片皮肤（夜间模式）
 * @param vipTabGuideImg 会员tab引导图
 * @param vipTabGuideInterval 会员tab引导图展示间隔
 */
data class VipTabSkin(
        @SerializedName("node_key") val nodeKey: String = "",
        @SerializedName("node_name") val nodeName: String = "",
        @SerializedName("vip_tab_skin_from") val from: Int,
        @SerializedName("text") val text: String? = null,
        @SerializedName("img_select") val img: String? = null,
        @SerializedName("dark_img_select") val darkImg: String? = null,
        @SerializedName("img_unselect") val imgUnselect: String? = null,
        @SerializedName("dark_img_unselect") val darkImgUnselect: String? = null,
        @SerializedName("lottie_animation_select") val animation: String? = null,
        @SerializedName("dark_lottie_animation_select") val darkAnimation: String? = null,
        @SerializedName("vip_theme_start_time") val vipThemeStartTime: Long = 0,
        @SerializedName("vip_theme_end_time") val vipThemeEndTime: Long = 0,
        @SerializedName("vip_theme_unselect_img") val vipThemeUnSelectImg: String? = null,
        @SerializedName("vip_theme_unselect_dark_img") val vipThemeUnSelectDarkImg: String? = null,
        @SerializedName("vip_theme_animation") val vipThemeAnimation: String? = null,
        @SerializedName("vip_theme_animation_dark") val vipThemeAnimationDark: String? = null,
        @SerializedName("vip_theme_select_img") val vipThemeSelectImg: String? = null,
        @SerializedName("vip_theme_select_dark_img") val vipThemeSelectDarkImg: String? = null,
        @SerializedName("vip_tab_guide_img") val vipTabGuideImg: String? = null,
        @SerializedName("vip_tab_guide_interval") val vipTabGuideInterval: Int = 0,
) : Parcelable {

    // Rebuilds a skin by reading values in exactly the order writeToParcel wrote them and passing
    // them to the constructor by position; for example, the third value is read with readInt and
    // lands in from, matching writeInt(from). A new field has to go into the constructor, this
    // read list and writeToParcel at the same position.
    class VipTabSkinCreator : Parcelable.Creator<VipTabSkin> {
        override fun createFromParcel(source: Parcel): VipTabSkin {
            return source.run {
                VipTabSkin(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
                )
            }
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<VipTabSkin?> = arrayOfNulls(size)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable mechanism
         * looks up by that name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VipTabSkin> = VipTabSkinCreator()
    }

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The order of these writes is the wire format read back by VipTabSkinCreator.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeInt(from)
        dest.writeString(text)
        dest.writeString(img)
        dest.writeString(darkImg)
        dest.writeString(imgUnselect)
        dest.writeString(darkImgUnselect)
        dest.writeString(animation)
        dest.writeString(darkAnimation)
        // Both theme times go out as 64-bit longs, so they must be read with readLong; reading an
        // int instead would shift every value after them.
        dest.writeLong(vipThemeStartTime)
        dest.writeLong(vipThemeEndTime)
        dest.writeString(vipThemeUnSelectImg)
        dest.writeString(vipThemeUnSelectDarkImg)
        dest.writeString(vipThemeAnimation)
        dest.writeString(vipThemeAnimationDark)
        dest.writeString(vipThemeSelectImg)
        dest.writeString(vipThemeSelectDarkImg)
        dest.writeString(vipTabGuideImg)
        dest.writeInt(vipTabGuideInterval)
    }
}
