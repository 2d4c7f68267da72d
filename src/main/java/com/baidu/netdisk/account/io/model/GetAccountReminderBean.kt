/*
 * Carries the result of a renewal-reminder request as a Parcelable, and defines the userStatus and
 * preState code values in its companion. The companion is named CREATOR, so the same object serves
 * as the Parcelable creator.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 续费提醒结果
 */
data class GetAccountReminderBean(
    /**
     * 到期状态
     */
    val userStatus: Int,
    /**
     * 弹窗类型
     */
    val overdueType: Int,
    /**
     * 当前时间戳
     */
    val currentTime: Long,
    /**
     * 过期时间
     */
    val expireTime:Long?,
    /**
     * 失效前状态
     */
    val preState: Int
):Parcelable {

    /**
     * Because the companion is named CREATOR, Kotlin emits a static CREATOR field for the
     * framework. The constants are reached as GetAccountReminderBean.VIP_IS_EXPIRED and similar.
     */
    companion object CREATOR :Parcelable.Creator<GetAccountReminderBean> {

        /**
         * 无效值
         */
        const val VIP_INVALID_VALUE = -1

        // 到期状态 未过期，临近到期
        const val VIP_IS_ABOUT_TO_EXPIRE = 1
        // 到期状态 今日到期
        const val VIP_IS_ABOUT_TO_EXPIRE_TODAY = 2
        // 到期状态 已过期
        const val VIP_IS_EXPIRED = 3

        // 失效前状态 未失效
        const val VIP_IS_NOT_EXPIRED_PRE_STATE_VALUE = 0



        /**
         * Reads in the same order writeToParcel writes. Only expireTime carries a presence flag.
         */
        override fun createFromParcel(parcel: Parcel): GetAccountReminderBean {
            return GetAccountReminderBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GetAccountReminderBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userStatus)
        parcel.writeInt(overdueType)
        parcel.writeLong(currentTime)
        // Because expireTime is a val, the null check smart-casts it, so no !! is needed.
        if (expireTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(expireTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(preState)
    }

    override fun describeContents(): Int {
        return 0
    }
}
