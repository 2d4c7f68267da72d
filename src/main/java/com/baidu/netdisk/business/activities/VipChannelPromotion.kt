/*
 * One VIP channel coupon promotion, read from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel and CREATOR must handle the same fields in the same order, with a
 * 0/1 flag before the nullable timeInterval.
 */
package com.baidu.netdisk.business.activities

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

data class VipChannelPromotion(
    @SerializedName("node_key")
    val nodeKey: String = "",
    @SerializedName("node_name")
    val nodeName: String = "",
    @SerializedName("vip_channel_coupon_title")
    val couponTitle: String?,
    @SerializedName("vip_channel_coupon_button")
    val buttonText: String?,
    @SerializedName("vip_channel_coupon_alert_countdown")
    val countDownSeconds: Int,
    @SerializedName("vip_channel_coupon_jumpUrl")
    val jumpUrl: String?,
    @SerializedName("vip_channel_coupon_showUrl")
    val img: String?,
    @SerializedName("time_interval")
    val timeInterval: Long?
) : Parcelable {
    /**
     * Valid means a jump URL, an image URL and button text are all non-empty; title and countdown
     * are not checked.
     */
    fun isValid(): Boolean {
        return !jumpUrl.isNullOrEmpty() && !img.isNullOrEmpty() && !buttonText.isNullOrEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(couponTitle)
        parcel.writeString(buttonText)
        parcel.writeInt(countDownSeconds)
        parcel.writeString(jumpUrl)
        parcel.writeString(img)
        // Writes flag 1 then the long when timeInterval is set, otherwise only flag 0, so a null
        // value survives the round trip.
        timeInterval?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        /**
         * Any exception while reading or parsing the stored JSON becomes null, and an invalid
         * promotion is dropped as well, so callers get a usable promotion or null.
         */
        fun loadCached() = runCatching {
            JsonUtils.fromJson(
                AppConfig.getInstance().getString("key_vip_channel_promotion"),
                VipChannelPromotion::class.java
            )
        }.getOrNull()?.takeIf { it.isValid() }

        @JvmField
        val CREATOR: Parcelable.Creator<VipChannelPromotion> = object : Parcelable.Creator<VipChannelPromotion> {
            override fun createFromParcel(source: Parcel): VipChannelPromotion = VipChannelPromotion(
                nodeKey = source.readString()!!,
                nodeName = source.readString()!!,
                couponTitle = source.readString(),
                buttonText = source.readString(),
                countDownSeconds = source.readInt(),
                jumpUrl = source.readString(),
                img = source.readString(),
                timeInterval = if (source.readInt() != 0) source.readLong() else null
            )

            override fun newArray(size: Int): Array<VipChannelPromotion?> = arrayOfNulls(size)
        }
    }
}
