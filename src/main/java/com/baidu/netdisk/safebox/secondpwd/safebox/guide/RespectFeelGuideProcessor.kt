/*
 * Sends the respect-feel guide broadcast whenever the account is a member, with no quota check,
 * and returns true only in that case.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox.guide

import android.content.Context

import com.baidu.netdisk.cloudfile.io.model.Quota
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import com.baidu.netdisk.utils.common.isTrue

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

/**
 * Description:
 * 处理Vip用户，直接发送引导广播
 *
 */
@Tag("RespectFeelProcessor")
internal class RespectFeelGuideProcessor : GuideProcessor() {

    override fun handle(context: Context, quota: Quota): Boolean {
        return if (AccountContext.isMember().isTrue()) {
            "RespectFeelProcessor".d()
            // vip 用户直接发送引导广播
            LocalBroadcastManager.getInstance(context).sendBroadcast(getIntent().apply {
                // Unlike the other two processors, this broadcast carries no recmdVip extra.
                putExtra(GUIDE_MODE_EXTRA, MODE_RESPECT_FEEL)
            })
            true
        } else false
    }
}
