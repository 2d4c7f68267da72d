/*
 * Opens the help center page for a logged-in account and decides whether the feedback entry is
 * shown. openHelpCenter passes a fixed address to startHelpCenterPage. That method needs a
 * non-empty uid and bduss before it uploads a transfer log and starts the UfoApiCaller intent
 * carrying the address. isUfoEnabled combines a server config with the user's growth level.
 */
package com.baidu.netdisk.youth.help

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.UfoEnterConfig
import com.baidu.netdisk.component.upgrade.binaryapi.caller.UfoApiCaller
import com.baidu.netdisk.log.transfer.TransferLogBase
import com.baidu.netdisk.youth.account.status.getGrowthLevel

/**
 * 意见反馈
 **/
class UfoHelper {

    fun openHelpCenter(context: Context) {
        startHelpCenterPage(context, "https://ufosdk.baidu.com/ufosdk/helpCenter/93M5eA0J5%2FtZqEg288uoQw%3D%3D")
    }

    private fun startHelpCenterPage(context: Context, url: String) {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        // With a null or empty uid or bduss the method returns silently: no log is uploaded and no
        // page opens.
        if (!uid.isNullOrEmpty()) {
            val bduss = accountUtils.bduss
            if (!bduss.isNullOrEmpty()) {
                TransferLogBase(Evidence(accountUtils.uid, accountUtils.bduss).uid).upload()
                val intent = UfoApiCaller.getStartFapIntent(context)
                intent.putExtra("help_center_url", url)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 是否开启客户端 ufo 配置，并且成长等级达到配置要求
     */
    fun isUfoEnabled(): Boolean {
        val config = UfoEnterConfig(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UFO_ENTER_CONFIG)
        )
        // Both conditions must hold: a disabled config gives false whatever the level; with a
        // minimum of 3, level 3 passes and level 2 fails.
        return config.enabled && getGrowthLevel() >= config.minGrowthLevel
    }
}
