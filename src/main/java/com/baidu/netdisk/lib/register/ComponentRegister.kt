/*
 * Wires account, config, storage and privacy lookups into ComponentManager as callbacks, so the
 * shared component layer can query them when it needs them. init sets the product name and
 * registers each getter or checker. Every lambda reads its source at the moment ComponentManager
 * invokes it, not at registration. createComponentConfig is itself registered as the config
 * provider and builds the StatConfig from StorageConfig.
 */
package com.baidu.netdisk.lib.register

import android.app.Application
import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.storage.config.StorageConfig
import com.baidu.netdisk.component.analytics.ComponentManager
import com.baidu.netdisk.component.analytics.StatConfig
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.config.service.ConfigService2
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.FileSpaceUtils
import com.baidu.netdisk.youth.account.ui.AgreementDialogHelper

/**
 * 组件注册
 * 由 [ComponentManager] + AccountUtils + StorageConfig 组成，用于通用 component 组件的参数注入。
 */
class ComponentRegister {
    companion object {
        fun init(application: Application) {
            ComponentManager.productName = "baidu_netdisk_youth"
            ComponentManager.setEnterpriseSpaceChecker { EnterpriseSpaceUtils.isEnterpriseSpace() }
            // Privacy state is read twice: one call feeds the debug log, and a separate call
            // produces the returned value.
            ComponentManager.setPrivacyAgreedChecker {
                Logger2.d("ubcInit", "init() called " + AgreementDialogHelper.isPrivacyAgreed(application))
                AgreementDialogHelper.isPrivacyAgreed(application)
            }
            ComponentManager.setConfigFetcher { context: Context, resultReceiver: ResultReceiver? ->
                ConfigService2.fetchConfig(context, resultReceiver) }
            ComponentManager.setConfigProvider { createComponentConfig() }
            ComponentManager.setBdussCookieGetter { CookieUtils.getCookieByBduss(AccountUtils.getInstance().bduss) }
            // Null account fields become empty strings, so these three getters never hand
            // ComponentManager a null.
            ComponentManager.setBdussGetter { AccountUtils.getInstance().bduss ?: "" }
            ComponentManager.setUidGetter { AccountUtils.getInstance().uid ?: "" }
            ComponentManager.setAccountNameGetter { AccountUtils.getInstance().accountName ?: "" }
            ComponentManager.setLoginChecker { AccountUtils.getInstance().isLogin }
            // Unlike the getters above, a missing bind_uid key yields null rather than an empty
            // string, and the has check decides which.
            ComponentManager.setBindUidGetter { if (AppConfig4.getInstance().has("bind_uid")) AppConfig4.getInstance().getString("bind_uid") else null }
            ComponentManager.setLastBindPushDevUidGetter { AppConfig4.getInstance().getString("last_bind_push_devuid") }
            // Falls back to FileSpaceUtils.PathConfig.DEFAULT_FOLDER when no default_directory
            // value is stored.
            ComponentManager.setDefaultDirectoryGetter { AppConfig4.getInstance().getString("default_directory", FileSpaceUtils.PathConfig.DEFAULT_FOLDER) }
        }

        /**
         * Builds a new StatConfig on each call, copying eight settings from the StorageConfig
         * singleton.
         */
        fun createComponentConfig(): StatConfig {
            val config = StorageConfig.getInstance()
            return StatConfig().apply {
                debugMode = config.debugMode
                enabled = config.enabled
                realtimeUpload = config.realtimeUpload
                crashReport = config.crashReport
                excludeEvents = config.excludeEvents
                includeEvents = config.includeEvents
                sendOnExit = config.sendOnExit
                channelId = config.channelId
            }
        }
    }
}
