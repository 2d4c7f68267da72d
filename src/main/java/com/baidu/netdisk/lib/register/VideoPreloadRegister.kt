/*
 * Connects the video preload library to the app through four top-level setters: account, server
 * config, statistics and URL building. Each provider object forwards every call to an app
 * singleton or utility at call time and keeps no state of its own. Account strings fall back to
 * empty when null. The URL methods add the zid for the given mode, either to a url string or to a
 * Uri.Builder.
 */
package com.baidu.netdisk.lib.register

import android.net.Uri
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoCacheConfig
import com.baidu.netdisk.download.base.UrlUtils
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.lib.videopreload.VideoPreloadAccount
import com.baidu.netdisk.lib.videopreload.setAccountProvider
import com.baidu.netdisk.lib.videopreload.VideoPreloadServerConfig
import com.baidu.netdisk.lib.videopreload.setServerConfigProvider
import com.baidu.netdisk.lib.videopreload.VideoPreloadStatistics
import com.baidu.netdisk.lib.videopreload.setStatisticsProvider
import com.baidu.netdisk.lib.videopreload.VideoPreloadUrl
import com.baidu.netdisk.lib.videopreload.setUrlProvider
import com.baidu.netdisk.stats.StatisticsType
import com.baidu.netdisk.stats.StatsManager

/**
 * 自动化外部依赖 Provider 注册器
 */
internal class VideoPreloadRegister {
    companion object {
        private const val TAG = "LibVideoPreloadRegister"

        /**
         * 注入所有必须的依赖项。
         */
        fun init() {
            // In this account, getSid returns the stoken, and personal space is judged from
            // AccountUtils.authType.
            setAccountProvider {
                object : VideoPreloadAccount {
                    override fun getBduss(): String {
                        return AccountUtils.getInstance().bduss ?: ""
                    }

                    override fun getUid(): String {
                        return AccountUtils.getInstance().uid ?: ""
                    }

                    override fun isLogin(): Boolean {
                        return AccountUtils.getInstance().isLogin
                    }

                    override fun getSid(): String {
                        return AccountUtils.getInstance().stoken ?: ""
                    }

                    override fun isPersonalSpace(): Boolean {
                        // Identity check: true only when the auth type is the BDUSS type.
                        return AccountUtils.AuthType.BDUSS === AccountUtils.authType
                    }

                    override fun isEnterpriseSpace(): Boolean {
                        // Enterprise space is checked through EnterpriseSpaceUtils, separately
                        // from isPersonalSpace, so the two answers are worked out independently.
                        return EnterpriseSpaceUtils.isEnterpriseSpace();
                    }

                    override fun getSignedParam(url: String?): String {
                        // The url with the enterprise space's path and parameters; a null url
                        // gives an empty string.
                        return url?.let { EnterpriseSpaceUtils.buildRequestUrl(it) } ?: ""
                    }
                }
            }
            setServerConfigProvider {
                object : VideoPreloadServerConfig {
                    override fun getStorageConfig(): VideoCacheConfig {
                        // Builds a new VideoCacheConfig from the VIDEO_CACHE_CONFIG value on every
                        // call, rather than holding one here.
                        return VideoCacheConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG))
                    }

                    override fun getServerUrl(): String {
                        // Yields "1" when StorageConfig reports featureEnabled and "0" otherwise.
                        return if (com.baidu.netdisk.base.storage.config.StorageConfig.getInstance()
                                .featureEnabled
                        ) "1" else "0"
                    }
                }
            }
            setStatisticsProvider {
                object : VideoPreloadStatistics {
                    override fun logEvent(key: String, content: String) {
                        // Each event is logged under the VIDEO statistics type, with key and
                        // content passed through unchanged.
                        StatsManager.getInstance().getStatistics(StatisticsType.VIDEO).logEvent(key, content)
                    }
                }
            }
            setUrlProvider {
                object : VideoPreloadUrl {
                    override fun getPreloadUrl(): String {
                        return ServerUrl.getVideoTypePathUrl()
                    }

                    override fun getPreloadBaseUrl(): String {
                        return ServerUrl.getVideoStreamUrl()
                    }

                    override fun buildUrl(url: String, mode: Int): String {
                        // Passes the url and mode to UrlUtils.appendZidParam and returns its
                        // result as is.
                        return UrlUtils.appendZidParam(url, mode)
                    }

                    override fun appendQueryParams(builder: Uri.Builder, mode: Int) {
                        // Works only through the builder passed in and returns nothing, so the
                        // caller keeps using its own builder afterwards.
                        ServerUrl.appendZid(builder, mode)
                    }
                }
            }
        }
    }
}
