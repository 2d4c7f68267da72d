/*
 * Holds one action button of a transfer guide, filled by Gson from the server's JSON keys given in
 * @SerializedName and passed between Android components as a Parcelable. The type field picks the
 * kind of action, and each predicate method compares it with one of the companion constants. The
 * companion's factories build fallback buttons that open SVIP or a plain web page. writeToParcel
 * and CREATOR must keep the same field order, and they store the nullable Int and Boolean behind a
 * presence flag.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.download.base.R
import com.google.gson.annotations.SerializedName

data class GuideActionBean(
        @SerializedName("title")
        val title: String?,
        @SerializedName("sub_title")
        val subTitle: String?,
        @SerializedName("probation_title")
        val probationTitle: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("product_date")
        val productDate: String?,
        @SerializedName("crossed_price")
        val crossedPrice: String?,
        @SerializedName("tips")
        val tips: String?,
        @SerializedName("type")
        val type: Int,
        @SerializedName("action")
        val action: String?,
        @SerializedName("active_image_url")
        val activeImages: List<String>?,
        @SerializedName("is_reward")
        val isReward: Int? = 0,
        @SerializedName("product_info")
        val productInfo: String? = "",
        @SerializedName("coupon_expire_time")
        val couponExpireTime: Long = 0L,
        @SerializedName("coupon_expire_text")
        val couponExpireText: String? = "",
        val isDefault: Boolean? = false

) : Parcelable {

    fun incentive(): Boolean = type == TYPE_INCENTIVE

    fun svip(): Boolean = type == TYPE_SVIP

    fun useCoupon(): Boolean = type == TYPE_USE_COUPON

    fun free(): Boolean = type == TYPE_FREE

    /**
     * The only predicate that accepts two types: 4 (TYPE_BUY_COUPON_5M) or 5
     * (TYPE_BUY_COUPON_24H).
     */
    fun buyCoupon(): Boolean = type == TYPE_BUY_COUPON_5M || type == TYPE_BUY_COUPON_24H

    fun buyPayment(): Boolean = type == TYPE_BUY_PAYMENAT

    fun buyDataPack(): Boolean = type == TYPE_BUY_DATA_PACK

    fun goMore(): Boolean = type == TYPE_GO_MORE

    fun normalWeb(): Boolean = type == TYPE_NORMAL_WEB

    companion object {
        const val TYPE_FREE = 0
        const val TYPE_INCENTIVE = 1
        const val TYPE_USE_COUPON = 2
        const val TYPE_SVIP = 3
        const val TYPE_BUY_COUPON_5M = 4
        const val TYPE_BUY_COUPON_24H = 5
        const val TYPE_GO_MORE = 6
        const val TYPE_BUY_PAYMENAT = 7
        const val TYPE_BUY_DATA_PACK = 8
        /**
         * Negative, so it never equals any other type constant, which run from 0 to 8.
         */
        const val TYPE_NORMAL_WEB = -100

        /** The button the guide shows when the server gives none it can show: open SVIP. */
        fun defaultAction(context: Context): GuideActionBean =
            GuideActionBean(context.getString(R.string.transfer_guide_svip), null, null, null, null, null, null, TYPE_SVIP, null, null)

        /** An agreement link of the guide as an action: a plain web page with the agreement's title. */
        fun fromAgreement(title: String?, actionUrl: String?): GuideActionBean =
            GuideActionBean(title, null, null, null, null, null, null, TYPE_NORMAL_WEB, actionUrl, null)

        @JvmField
        val CREATOR: Parcelable.Creator<GuideActionBean> = object : Parcelable.Creator<GuideActionBean> {
            // Kotlin evaluates arguments left to right, so the reads follow writeToParcel's order
            // exactly. Each nullable field first reads its flag: 0 means null, and any other value
            // means the next int is the data. For example, isReward=null was written as a single
            // 0, so it reads back as null and the next readString belongs to productInfo.
            override fun createFromParcel(`in`: Parcel): GuideActionBean {
                return GuideActionBean(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.createStringArrayList(),
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(),
                        `in`.readLong(),
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<GuideActionBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Differs from defaultAction only in its bookkeeping fields: this one sets isDefault=true
         * and couponExpireText=null, while defaultAction leaves them false and "". Callers that
         * check isDefault can therefore tell the two apart.
         */
        fun getSvipGuide(context: Context): GuideActionBean {
            return GuideActionBean(
                    context.resources.getString(R.string.transfer_guide_svip),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TYPE_SVIP,
                    null,
                    null,
                    couponExpireText = null,
                    isDefault = true)
        }

        /**
         * The isDefault=true counterpart of fromAgreement, with couponExpireText set to null
         * instead of "".
         */
        fun getNormalWebGuide(title: String?, action: String?): GuideActionBean {
            return GuideActionBean(title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TYPE_NORMAL_WEB,
                    action,
                    null,
                    couponExpireText = null,
                    isDefault = true)
        }
    }

    /**
     * The bean holds no file descriptors, so no special contents flag is set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * If a field is added or moved here, createFromParcel must change in step, or every field read
     * after it will shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(probationTitle)
        dest.writeString(price)
        dest.writeString(productDate)
        dest.writeString(crossedPrice)
        dest.writeString(tips)
        dest.writeInt(type)
        dest.writeString(action)
        // A null list is written as null, and createStringArrayList on the reading side returns
        // null for it.
        dest.writeStringList(activeImages)
        if (isReward != null) {
            dest.writeInt(1)
            dest.writeInt(isReward)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(productInfo)
        dest.writeLong(couponExpireTime)
        dest.writeString(couponExpireText)
        // Written as two ints when present: true becomes 1,1 and false becomes 1,0. Null is
        // written as a single 0.
        if (isDefault != null) {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}
