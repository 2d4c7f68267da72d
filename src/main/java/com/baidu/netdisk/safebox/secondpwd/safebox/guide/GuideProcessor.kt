/*
 * Base class for the safe-box guide processors. Each subclass checks a Quota in handle; when it
 * matches, it sends a local broadcast built from getIntent with a mode extra and returns true.
 * getUsedPercent turns the quota into a safe-box usage fraction, which subclasses compare with the
 * server-configured limit in spaceConfig.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox.guide

import android.content.Context
import android.content.Intent

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.ui.secondpwd.safebox.SafeBoxSpaceInfoConfig

import com.baidu.netdisk.utils.common.isTrue

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * Description:
 * 引导处理器基类，子类根据保险箱空间使用情况决定是否发送引导广播
 * 1.notDisturb:  用户免打扰
 * 2.vip:  Vip 引导
 */

internal abstract class GuideProcessor {

    /**
     * Read from server config once for each processor instance, when that instance is constructed.
     */
    var spaceConfig: SafeBoxSpaceInfoConfig = SafeBoxSpaceInfoConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG))

    companion object {
        // The mode values are distinct powers of two and are sent as the GUIDE_MODE_EXTRA value.
        const val MODE_NOT_DISTURB = 1
        const val MODE_VIP = 2
        const val MODE_FLAG_4 = 4
        const val MODE_FLAG_8 = 8
        const val MODE_RESPECT_FEEL = 16
    }


    fun getIntent(): Intent = Intent(ACTION_UPDATE_SPACE_INFO)

    abstract fun handle(context: Context, quota: Quota): Boolean


    /**
     * Any negative field gives 0, and no free space or a zero safe-box quota gives 1. Otherwise a
     * non-member with total 100, used 90, sboxUsed 5 and sboxTotal 20 divides 5 by min(20, 10 + 5)
     * = 15, which gives about 0.33.
     */
    fun getUsedPercent(quota: Quota): Float {
        val invalid = quota.total < 0 || quota.used < 0 || quota.sboxUsed < 0 || quota.sboxTotal < 0
        val usedPercent = if (invalid) {
            0F
        } else {
            val normalUsed = quota.total - quota.used > 0
            if (normalUsed.not() || quota.sboxTotal == 0L) {
                1F
            } else {
                val sboxTotal = if (AccountContext.isMember().isTrue()) {
                    quota.sboxTotal
                } else if (AccountContext.isMember().isTrue()) {
                    quota.total
                } else {
                    minOf(quota.sboxTotal, quota.total - quota.used + quota.sboxUsed)
                }
                quota.sboxUsed.toFloat() / sboxTotal
            }
        }
        return usedPercent
    }
}
