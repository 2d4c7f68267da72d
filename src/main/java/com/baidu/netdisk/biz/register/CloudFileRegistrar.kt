/*
 * Plugs the host app's implementations into the cloud file library by handing each of its provider
 * registries a factory lambda, and nothing is registered until init() runs. Each factory builds an
 * anonymous object that either forwards to an app singleton or returns a fixed value. The
 * singletons are ImageLoader, EnterpriseSpaceUtils, CookieUtils, TaskQueryCaller, ServerConfigKey
 * and StorageConfig. No state is kept in this class, so answers that come from singletons are read
 * at call time and follow later changes there.
 */
package com.baidu.netdisk.biz.register

import android.content.Context
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.storage.config.FileCollectionSettings
import com.baidu.netdisk.base.storage.config.GuideConfig
import com.baidu.netdisk.base.storage.config.ImageSampleConfig
import com.baidu.netdisk.base.storage.config.CloudImageConfig
import com.baidu.netdisk.base.storage.config.SearchRecognitionOperatorsConfig
import com.baidu.netdisk.base.storage.config.ServerConfigHolder
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.StorageConfig
import com.baidu.netdisk.cloudfile.base.CloudFileBaseCommon
import com.baidu.netdisk.cloudfile.base.CloudFileBaseCookie
import com.baidu.netdisk.cloudfile.base.CloudFileBaseDocument
import com.baidu.netdisk.cloudfile.base.CloudFileBaseEnterprise
import com.baidu.netdisk.cloudfile.base.CloudFileBaseFileList
import com.baidu.netdisk.cloudfile.base.CloudFileBaseGlide
import com.baidu.netdisk.cloudfile.base.CloudFileBaseImage
import com.baidu.netdisk.cloudfile.base.CloudFileBaseNotification
import com.baidu.netdisk.cloudfile.base.CloudFileBasePermission
import com.baidu.netdisk.cloudfile.base.CloudFileBaseServerConfig
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper
import com.baidu.netdisk.cloudfile.base.CloudFileConfig
import com.baidu.netdisk.cloudfile.base.CookieProvider
import com.baidu.netdisk.cloudfile.base.ServerConfigProvider
import com.baidu.netdisk.cloudfile.base.CloudFileContext
import com.baidu.netdisk.cloudfile.base.DocumentProvider
import com.baidu.netdisk.cloudfile.base.FileListProvider
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager as NotificationProvider
import com.baidu.netdisk.cloudfile.base.PermissionProvider
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.permission.Permissions
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller as TaskQueryTipManager
import com.baidu.netdisk.util.CookieUtils

/**
 * 为云文件库注册业务需求相关前置内容
 */
class CloudFileRegistrar {
    /**
     * The companion object lets callers run CloudFileRegistrar.init() without creating an
     * instance.
     */
    companion object {
        /**
         * Registers ten factories, one per registry, each with its own setter. Each registry keeps
         * whatever lambda it was given, so this wiring is the only link between the library and
         * these app classes.
         */
        fun init() {
            // Both Glide hooks pass their argument straight to ImageLoader.getInstance(), which is
            // looked up again on every call instead of being captured once.
            CloudFileCacheManager.setGlideFactory {
                object : CloudFileBaseGlide {
                    override fun setImageLoaded(serverPath: String, isLoaded: Boolean) {
                        ImageLoader.getInstance().setImageLoaded(serverPath, isLoaded)
                    }

                    override fun clearGlideCache(newPath: String) {
                        ImageLoader.getInstance().clearGlideCache(newPath)
                    }
                }
            }

            CloudFileContext.setEnterpriseFactory {
                object : CloudFileBaseEnterprise {
                    /**
                     * The id, the space flag and the name are read from EnterpriseSpaceUtils on
                     * each call, so switching spaces changes the answers without registering
                     * again.
                     */
                    override fun getEnterpriseId(): String = EnterpriseSpaceUtils.spaceUid

                    override fun isEnterpriseSpace(): Boolean = EnterpriseSpaceUtils.isEnterpriseSpace()

                    override fun getEnterpriseName(): String = EnterpriseSpaceUtils.getPersonalRootPath()

                    /**
                     * Returns the same fixed server path whichever space is active. The local val
                     * is only a named literal, rebuilt on each call.
                     */
                    override fun getEnterpriseRoot(): String {
                        val ENTERPRISE_SYNC_SHARE_FILE = "/_pcs_.appdata/ent/sharedir"
                        return ENTERPRISE_SYNC_SHARE_FILE

                    }

                    /**
                     * Answers false for every path, whatever its value.
                     */
                    override fun isWorkspaceFile(path: String): Boolean = false

                }
            }

            CookieProvider.setCookieFactory {
                object : CloudFileBaseCookie {
                    /**
                     * The cookie is built from the bduss the library passes in, not from an
                     * account looked up here.
                     */
                    override fun getCookie(bduss: String): String = CookieUtils.getCookieByBduss(bduss)
                }
            }

            DocumentProvider.setDocumentFactory {
                object : CloudFileBaseDocument {
                    /**
                     * Only types 13 and 14 count. For example, checkDocumentType(13) gives true,
                     * while 12 and 15 give false.
                     */
                    override fun checkDocumentType(type: Int): Boolean = type == 13 || type == 14
                }
            }

            CloudFileBaseHelper.setImageFactory {
                object : CloudFileBaseImage {
                    override fun copyToAlbum(context: Context, bduss: String, paths: List<String>): Boolean = true
                    override fun clearAlbumCache() {
                    }

                    override fun refreshAlbum() {
                    }
                }
            }

            // The imports swap names. Here NotificationProvider is the library's
            // TaskQueryTipManager, while TaskQueryTipManager inside the object below is the app's
            // TaskQueryCaller.
            NotificationProvider.setNotificationFactory {
                object : CloudFileBaseNotification {
                    override fun showTaskQueryTip(bean: FileManagerBroadcastBean) {
                        // Passes the broadcast bean unchanged to the app's TaskQueryCaller.
                        TaskQueryTipManager.showTaskQueryTip(bean)
                    }

                    override fun setNotificationEnabled(isEnabled: Boolean) {
                    }
                }
            }

            PermissionProvider.setPermissionFactory {
                object : CloudFileBasePermission {
                    override fun getPermissionLevel(): String {
                        // Every call gives the same constant, Permissions.BROADCAST_PERMISSION.
                        return Permissions.BROADCAST_PERMISSION
                    }

                }
            }

            FileListProvider.setFileListFactory {
                object : CloudFileBaseFileList {
                    override fun listFiles(
                        evidence: Evidence,
                        path: String
                    ): List<CloudFile> {
                        return mutableListOf()
                    }

                    override fun isCached(directory: String): Boolean {
                        return false
                    }
                }
            }

            // Each getter is bound to its own config key. getUserConfig reads CLOUD_IMAGE,
            // getDownloadConfig reads FILE_COLLECTION, getUploadConfig reads
            // SEARCH_RECOGNITION_OPERATOR_CONFIG, getShareConfig reads GUIDE_TIP and
            // getPreviewConfig reads SAME_IMAGE_CONFIG, so changing a key changes what that getter
            // returns.
            ServerConfigProvider.setServerConfigFactory {
                object : CloudFileBaseServerConfig {
                    /**
                     * Every getter reads its server config key again and wraps it in a new object
                     * on each call, so nothing is cached here and later config changes show
                     * through.
                     */
                    override fun getDiffConfig(): ImageSampleConfig = ImageSampleConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAMPLE_CONFIG))

                    override fun getUserConfig(): CloudImageConfig = CloudImageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.CLOUD_IMAGE))

                    override fun getDownloadConfig(): FileCollectionSettings = FileCollectionSettings(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.FILE_COLLECTION))

                    override fun getUploadConfig(): SearchRecognitionOperatorsConfig = SearchRecognitionOperatorsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SEARCH_RECOGNITION_OPERATOR_CONFIG))

                    override fun getShareConfig(): GuideConfig = GuideConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GUIDE_TIP))

                    override fun getPreviewConfig(): ServerConfigHolder = ServerConfigHolder(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAME_IMAGE_CONFIG))

                    /**
                     * This getter and the next two read StorageConfig.getInstance() rather than
                     * ServerConfigKey. The values come back as stored, with no unit conversion.
                     */
                    override fun getDiffIntervalMillis(): Long = StorageConfig.getInstance().diffFrequency

                    /**
                     * Returns the searchDiffFrequency field as it stands.
                     */
                    override fun getMaxFileSize(): Long = StorageConfig.getInstance().searchDiffFrequency

                    /**
                     * Returns the listFrequency field as it stands.
                     */
                    override fun getRequestTimeout(): Long = StorageConfig.getInstance().listFrequency
                }
            }

            CloudFileConfig.setCommonFactory {
                object : CloudFileBaseCommon {
                    /**
                     * Returns one fixed action string, the same on every call.
                     */
                    override fun getCommonValue(): String = "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST"
                }
            }
        }
    }
}
