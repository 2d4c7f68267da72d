/*
 * Sends the VIP guide broadcast for non-members whose safe-box usage is above the configured
 * limit, when the total quota is larger than the safe-box quota, and returns whether it sent.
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
 * 处理非Vip用户，保险箱使用率超过配置限额时发送Vip引导广播
 *
 */
@Tag("VipGuideProcessor")
internal class VipGuideProcessor : GuideProcessor() {

    override fun handle(context: Context, quota: Quota): Boolean {
        // Same total-versus-safe-box precondition as in NotDisturbGuideProcessor.
        val total = quota.total > quota.sboxTotal
        // Strictly above the limit, the opposite of the not-disturb check except when usage equals
        // the limit.
        val isMemberTNotification = getUsedPercent(quota) > spaceConfig.safeBoxUsedLimit && AccountContext.isMember().isNotTrue()
        return if (total && isMemberTNotification) {
            // 使用率超过设置的限额，且没有vip，则发送vip引导广播
            "VipGuideProcessor vip".d()
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().apply {
                putExtra(GUIDE_MODE_EXTRA, MODE_VIP)
                putExtra(GUIDE_VIP_TYPE_EXTRA, quota.recmdVip)
            })
            true
        } else false
    }
}
