/*
 * Holds one space quota entry, read from JSON by its serialized field names and passed between
 * components as a Parcelable. enable() combines the server flag with the current time window.
 * isMaxQuota() compares size against a configured cap, or a built-in default when no cap is
 * configured.
 */
package com.baidu.netdisk.youth.business.core.service.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.youth.business.core.config.QuotaConfigHolder
import com.google.gson.annotations.SerializedName
import com.lanbevo.annotations.route.RValue

/**
 * 用户的空间资质
 */
@RValue
data class BusinessQuota(
    /**
     * 生效时间, 秒级时间戳
     */
    @SerializedName("start_time")
    val startTime: Long,

    /**
     * 失效时间, 秒级时间戳
     */
    @SerializedName("end_time")
    val endTime: Long,

    /**
     * 空间大小, 单位byte
     */
    @SerializedName("size")
    val size: Long,

    /**
     * 是否是可用的 1 可用 0 不可用
     */
    @SerializedName("enable")
    internal val enable: Int
) : Parcelable {

    fun enable(): Boolean {
        // TimeUtils.getTime() is divided by 1000 so the comparison is in seconds, the unit of
        // startTime and endTime.
        val currentTime = TimeUtils.getTime() / 1000L
        // Both bounds are inclusive. With startTime 100 and endTime 200, an entry with enable 1 is
        // usable at time 200 but not at 201.
        return enable == 1 && startTime <= currentTime && endTime >= currentTime
    }

    /**
     * If the config or its cap is null, the fallback is 200 × 1073741824 = 214748364800 bytes; a
     * size equal to the cap counts as maximum.
     */
    fun isMaxQuota(): Boolean {
        // 未配置时默认上限 200G
        return size >= (QuotaConfigHolder.quotaConfig()?.maxQuotaSize()
            ?: 214748364800L)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the positional reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(size)
        parcel.writeInt(enable)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BusinessQuota> {
            override fun createFromParcel(parcel: Parcel): BusinessQuota {
                return BusinessQuota(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BusinessQuota?> {
                return arrayOfNulls(size)
            }
        }
    }
}
