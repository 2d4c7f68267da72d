/*
 * Connects the common database module to app services: init registers four providers, each a
 * lambda that yields an anonymous object, for key-value flags, account identity, statistics and
 * cloud-file sync. Flag calls go to two config stores, account values come from AccountUtils and
 * EnterpriseSpaceUtils, statistics calls are forwarded to three logging backends, and sync
 * requests go to the cloud-file diff service. No provider is registered until init runs, so init
 * has to run before any of them is used. The objects keep no state of their own; all state stays
 * in the singletons they call.
 */
package com.baidu.netdisk.biz.register

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.CommonDBAccount
import com.baidu.netdisk.common.db.base.CommonDBCloudFile
import com.baidu.netdisk.common.db.base.CommonDBStatistics
import com.baidu.netdisk.common.db.base.setStoreProvider
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.common.db.base.Store
import com.baidu.netdisk.common.db.base.UserSession
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.statistics.NetdiskStatisticsLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

/**
 * 向公共数据库模块注入存储、账号、统计和云文件能力
 */
class DbRegistrar {

    companion object {

        fun init() {
            setStoreProvider {
                object : Store {
                    /**
                     * saveFlag and getFlag use AppConfig4, while updateFlag and getFlagOrDefault
                     * use AppConfig2, so a value written through one pair is read back only
                     * through its matching getter.
                     */
                    override fun saveFlag(key: String, value: Boolean) {
                        AppConfig4.getInstance().putBoolean(key, value)
                        AppConfig4.getInstance().commit()
                    }

                    override fun getFlag(key: String, defaultValue: Boolean): Boolean {
                        return AppConfig4.getInstance().getBoolean(key, defaultValue)
                    }

                    /**
                     * Unlike saveFlag, which calls commit after each put, this write is persisted
                     * through asyncCommit.
                     */
                    override fun updateFlag(key: String, value: Boolean) {
                        AppConfig2.getInstance().putBoolean(key, value)
                        AppConfig2.getInstance().asyncCommit()
                    }

                    override fun getFlagOrDefault(key: String, defaultValue: Boolean): Boolean {
                        return AppConfig2.getInstance().getBoolean(key, defaultValue)
                    }

                    /**
                     * The user config JSON is the server config value for the transfer download
                     * mode.
                     */
                    override fun getUserConfigJson(): String {
                        return ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TRANSFER_DOWNLOAD_MODE)
                    }
                }
            }

            AccountManager.setAccountProvider {
                object : CommonDBAccount {
                    override fun getBduss(): String {
                        // A null bduss or uid is turned into an empty string, so callers of this
                        // non-null interface never receive null.
                        return AccountUtils.getInstance().bduss ?: ""
                    }

                    override fun getUid(): String {
                        return AccountUtils.getInstance().uid ?: ""
                    }

                    override fun isLogin(): Boolean {
                        return AccountUtils.getInstance().isLogin
                    }

                    /**
                     * Both getAccessToken and getUserInfo return EnterpriseSpaceUtils.spaceUid;
                     * neither reads anything from AccountUtils.
                     */
                    override fun getAccessToken(): String {
                        return EnterpriseSpaceUtils.spaceUid
                    }

                    override fun getUserInfo(): String = EnterpriseSpaceUtils.spaceUid
                }
            }

            DbStatistics.setStatisticsProvider {
                object : CommonDBStatistics {
                    /**
                     * The spread operator passes each extra field to recordEvent as its own
                     * argument rather than as one array.
                     */
                    override fun recordEvent(op: String, vararg other: String) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(op, *other)
                    }

                    /**
                     * recordEventWithFlag maps onto updateCount, passing op, the flag and the
                     * spread fields through unchanged.
                     */
                    override fun recordEventWithFlag(op: String, flag: Boolean, vararg other: String) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(op, flag, *other)
                    }

                    override fun onEventStatistics(
                        eventId: String,
                        from: String,
                        type: String,
                        page: String,
                        value: String?,
                        source: String,
                        extJson: JSONObject?
                    ) {
                        // All seven arguments, including the nullable value and extJson, are
                        // handed to UBCStatistics without any checks or defaults.
                        UBCStatistics.onEventStatistics(eventId, from, type, page, value, source, extJson)
                    }

                    /**
                     * Page and count records go to the single-field NetdiskStatisticsLog rather
                     * than the multi-field logger used above.
                     */
                    override fun recordPage(key: String) {
                        NetdiskStatisticsLog.logEvent(key)
                    }

                    override fun recordCount(key: String, count: Int) {
                        NetdiskStatisticsLog.logEventWithCount(key, count)
                    }

                }
            }

            UserSession.setCloudFileProvider {
                object : CommonDBCloudFile {
                    override fun refreshFiles() {
                        // refreshFiles fetches nothing itself; its only effect here is clearing
                        // CloudFileDiffState.
                        CloudFileDiffState.clearState()
                    }

                    /**
                     * resultCallback is handed to the diff service as is.
                     */
                    override fun startSync(context: Context, resultCallback: ResultReceiver) {
                        BaseCloudFileServiceHelper.startDiff(context, resultCallback)
                    }

                    override fun isSyncing(): Boolean {
                        // isSyncing returns true on every call, whatever the diff service is
                        // doing.
                        return true
                    }
                }
            }

        }
    }
}
