/*
 * Sends the not-disturb guide broadcast for non-members whose safe-box usage is below the
 * configured limit and whose total quota is larger than the safe-box quota, and returns whether it
 * sent.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox.guide

import android.content.Context

import com.baidu.netdisk.cloudfile.io.model.Quota
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import com.baidu.netdisk.utils.common.isNotTrue

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * Description:
 * 处理非Vip用户，保险箱使用率低于配置限额时发送免打扰引导广播
 *
 */
@Tag("NotDIsturbProcessor")
internal class NotDisturbGuideProcessor : GuideProcessor() {

    override fun handle(context: Context, quota: Quota): Boolean {
        // Integer division by BYTES_PER_GB truncates each value to whole gigabytes.
        val quotaGBInfo = quota.total / BYTES_PER_GB
        val quotaUsedInfo = quota.used / BYTES_PER_GB
        val sboxQuotaGBInfo = quota.sboxTotal / BYTES_PER_GB
        val sboxUsedGBInfo = quota.sboxUsed / BYTES_PER_GB
        // Used only in the debug log below, and it divides by the remaining safe-box space rather
        // than by the total.
        val quotaUsedRatio = quota.sboxUsed.toFloat() / (quota.sboxTotal - quota.sboxUsed)
        " sbox quota used percent: $quotaUsedRatio".d()
        val total = quota.total > quota.sboxTotal
        // The test is strictly below the limit, so usage exactly equal to the limit matches
        // neither this processor nor VipGuideProcessor.
        return if (total && getUsedPercent(quota) < spaceConfig.safeBoxUsedLimit && AccountContext.isMember().isNotTrue()) {
            // 非Vip用户，使用率未超过限额时发送免打扰引导广播
            "NotDIsturbProcessor".d()
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().apply {
                putExtra(GUIDE_MODE_EXTRA, MODE_NOT_DISTURB)
                // Forwards quota.recmdVip to the broadcast receiver.
                putExtra(GUIDE_VIP_TYPE_EXTRA, quota.recmdVip)
            })
            true
        } else {
            false
        }
    }
}
