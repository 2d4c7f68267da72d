/*
 * Holds the cashier offline package switches, which are parsed from JSON stored in the common
 * config area; the class is also Parcelable. get finds the item with the cashier key and parses
 * its commonJsonString. isOpen and isPrefetch treat only the value 1 as on.
 */
package com.baidu.netdisk.business.main

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.amis.config.BusinessCommonConfigArea
import com.torsavio.amis.key.AmisKey
import com.bralatec.library.objectpersistence.PersistentStoreCompat

/**
 *@des 收银台离线包 amis 配置
 */
data class BusinessCashierOfflinePackageConfig(
    @SerializedName("switch")
    val switch: Int = 0,
    @SerializedName("prefetch_switch")
    val prefetchSwitch: Int = 0
) : Parcelable {




    fun isOpen(): Boolean {
        return switch == 1
    }

    fun isPrefetch(): Boolean {
        return prefetchSwitch == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes switch, then prefetchSwitch. createFromParcel reads them back in the same order, so
     * the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeInt(switch)
       dest.writeInt(prefetchSwitch)
    }

    class ParcelCreator : Parcelable.Creator<BusinessCashierOfflinePackageConfig> {
        override fun createFromParcel(source: Parcel): BusinessCashierOfflinePackageConfig {
           // Kotlin evaluates arguments left to right, so the first readInt fills switch and the
           // second fills prefetchSwitch.
           return BusinessCashierOfflinePackageConfig(source.readInt(),source.readInt())
        }

        override fun newArray(size: Int): Array<BusinessCashierOfflinePackageConfig?> {
           return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCashierOfflinePackageConfig> = ParcelCreator()

        /**
         * Every failure path gives a default with both switches at 0: no context, no stored area
         * or matching item, a parse exception, or a null parse result.
         */
        @JvmStatic
            fun get() : BusinessCashierOfflinePackageConfig = BaseApplication.getContext()?.let {
                PersistentStoreCompat(it)
                    .get(AmisKey.BUSINESS_COMMON_CONFIG_AREA.value, BusinessCommonConfigArea::class.java)
                    ?.items?.find { item -> item.key == "business_common_config_sub_key_cashier_offline_package" }
                    ?.commonJsonString
                    .let { json -> runCatching { JsonUtils.fromJson(json, BusinessCashierOfflinePackageConfig::class.java) } }
                    .getOrNull() ?: BusinessCashierOfflinePackageConfig()
            }?:BusinessCashierOfflinePackageConfig()
    }
}
