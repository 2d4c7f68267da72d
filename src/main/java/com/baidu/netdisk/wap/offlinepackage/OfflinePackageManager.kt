/*
 * Maps H5 page view types to offline package settings and keeps a process-wide map of loaded
 * offline packages. Each instance parses the server's H5 offline setting once, at construction,
 * into config. getUrl, getViewState and getPkgId then pick a page entry by view type, with
 * buildUrl joining that entry's host and path. initManifestItemMap asks the plugin provider for
 * plugins of the types in typeList. For each one in state 1 it reads manifest.json from the plugin
 * path into an OfflinePackageInfo, stored in the shared packageMap by plugin id.
 */
package com.baidu.netdisk.wap.offlinepackage

import android.text.TextUtils
import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.neidisk.parser.ManifestFileParser
import com.baidu.netdisk.base.storage.config.ConfigH5Package
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.component.webview.WebViewSingkilProvider
import com.baidu.netdisk.kernel.KernelLog.Logger
import java.io.File

class OfflinePackageManager {

    /**
     * Plugin types queried by initManifestItemMap; with only WELFARE_TYPE here, no other page type
     * ever gets an entry in packageMap.
     */
    private val typeList = intArrayOf(OfflinePackageManager.WELFARE_TYPE)

    /**
     * Assigned only in init, so settings that change later are seen only by instances created
     * afterwards.
     */
    private var config: ConfigH5Package

    init {
        val string = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.H5_OFFLINE_SETTING_CONFIG)
        config = ConfigH5Package(string)
    }

    companion object {
        const val TAG = "OfflinePackageManager"
        const val ALL = 0
        /**
         * Values here overlap with the *_TYPE constants below; for example, BOOK_HOME_TYPE_ALT and
         * BOOKHOME_TYPE are both 1.
         */
        const val BOOK_HOME_TYPE_ALT = 1
        const val PIC_DETAIL_TYPE_ALT = 3
        const val AUDIO = 2
        const val DOCUMENT = 4


        /**
         * View types switched on by getUrl, getViewState and getPkgId; WELFARE_TYPE and
         * CHECKOUT_COUNTER_TYPE are handled only by getPkgId.
         */
        const val BOOKHOME_TYPE = 1
        const val DOCDETAIL_TYPE = 2
        const val PICDETAIL_TYPE = 3
        const val SHOPPAGE_TYPE = 4
        const val AUDIODETAIL_TYPE = 5
        const val VIDEODETAIL_TYPE = 6
        const val WELFARE_TYPE = 7

        const val WPDOCUMENT_TYPE = 8
        // H5文档
        const val H5DOCUMENT_TYPE = 9
        // 收银台
        const val CHECKOUT_COUNTER_TYPE = 10

        const val STATE_NONE = 0 // 离线包未下载

        const val STATE_INSTALLED = 1 // 离线包已安装

        const val STATE_DOWNLOADING = 2 // 离线包下载中

        const val VIDEO_CODE = 6

        const val WP_DOCUMENT_CODE = 8

        const val MAX_CODE = 45

        /**
         * Lives in the companion, so all instances share it; initManifestItemMap adds or replaces
         * entries by plugin id while holding the map's own lock.
         */
        @JvmField
        val packageMap: HashMap<String, OfflinePackageInfo> = HashMap()
    }

    /**
     * One loaded offline package; equality and hash use id alone, so two infos for the same plugin
     * compare equal even when path, manifest or version differ.
     */
    data class OfflinePackageInfo(val id: String) {

        // 存储包名的根目录
        var rootPath: String = ""

        var manifest: TradeManifestItem? = null

        // 离线包版本号
        var version: Int = 0;

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            return other is OfflinePackageInfo && this.id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "OfflinePackage(id=${id})"
        }

    }


    /**
     * 初始化离线包配置列表
     */
    fun initManifestItemMap() {
        val singkil = WebViewSingkilProvider.getSingkil()
        val pluginList = singkil.getPluginsByType(typeList)
        // A null list from the provider leaves packageMap unchanged.
        if (pluginList != null) {
            synchronized(packageMap) {
                for (dynamicPlugin in pluginList) {
                    Logger.d(TAG, "H5Offline dynamicPlugin:$dynamicPlugin.id" + " state:${dynamicPlugin.state}");
                    // Only plugins in state 1, the value of STATE_INSTALLED, are loaded; others
                    // are skipped, and any earlier entry for them stays in the map.
                    if (dynamicPlugin.state == 1) {
                        // A null plugin path becomes an empty string, so the manifest file is then
                        // resolved as the separator followed by manifest.json.
                        val path = WebViewSingkilProvider.getSingkil().getPluginPath(dynamicPlugin) ?: ""
                        Logger.d(TAG, "H5Offline path:" + path)
                        val info = OfflinePackageInfo(dynamicPlugin.id)
                        info.rootPath = WebViewSingkilProvider.getSingkil().getPluginPath(dynamicPlugin) ?: ""

                        // 这里就不用apk的解析了，使用网盘json文件进行解析
                        val parser = ManifestFileParser()
                        // The manifest comes from the package's JSON file, and whatever
                        // readManifest returns is stored as is.
                        info.manifest = parser.readManifest(File(path + File.separator + "manifest.json"))
                        info.version = dynamicPlugin.version
                        // Keyed by plugin id, so a second plugin with the same id, or a later run,
                        // replaces the earlier entry.
                        packageMap[dynamicPlugin.id] = info
                        Logger.d(TAG, "H5Offline path:" + packageMap[dynamicPlugin.id] + " size:" + packageMap.size);
                    }
                }
            }
        }

    }

    /**
     * 获取离线包的url
     */
    fun getUrl(viewType: Int): String? {
        // WELFARE_TYPE, CHECKOUT_COUNTER_TYPE and any unknown type yield null, though getPkgId has
        // entries for the first two.
        return when (viewType) {
            BOOKHOME_TYPE -> buildUrl(config.pages.bookhome)
            DOCDETAIL_TYPE -> buildUrl(config.pages.docdetail)
            PICDETAIL_TYPE -> buildUrl(config.pages.picdetail)
            SHOPPAGE_TYPE -> buildUrl(config.pages.shoppage)
            AUDIODETAIL_TYPE -> buildUrl(config.pages.audiodetail)
            VIDEODETAIL_TYPE -> buildUrl(config.pages.videodetail)
            WPDOCUMENT_TYPE -> buildUrl(config.pages.wpdocument)
            H5DOCUMENT_TYPE -> buildUrl(config.pages.h5Document)
            else -> return null
        }
    }

    /**
     * 是否显示离线包页面
     */
    fun getViewState(viewType: Int): Int {
        // Unknown, welfare and checkout types all give 0.
        return when (viewType) {
            BOOKHOME_TYPE -> config.pages.bookhome.viewstate
            DOCDETAIL_TYPE -> config.pages.docdetail.viewstate
            PICDETAIL_TYPE -> config.pages.picdetail.viewstate
            SHOPPAGE_TYPE -> config.pages.shoppage.viewstate
            AUDIODETAIL_TYPE -> config.pages.audiodetail.viewstate
            VIDEODETAIL_TYPE -> config.pages.videodetail.viewstate
            WPDOCUMENT_TYPE -> config.pages.wpdocument.viewstate
            H5DOCUMENT_TYPE -> config.pages.h5Document.viewstate
            else -> 0
        }
    }

    /**
     * 获取离线包id
     */
    fun getPkgId(viewType: Int): String {
        // Covers every *_TYPE constant from 1 to 10; any other value gives the string "-1" rather
        // than null.
        return when (viewType) {
            BOOKHOME_TYPE -> config.pages.bookhome.pkgid
            DOCDETAIL_TYPE -> config.pages.docdetail.pkgid
            PICDETAIL_TYPE -> config.pages.picdetail.pkgid
            SHOPPAGE_TYPE -> config.pages.shoppage.pkgid
            AUDIODETAIL_TYPE -> config.pages.audiodetail.pkgid
            VIDEODETAIL_TYPE -> config.pages.videodetail.pkgid
            WELFARE_TYPE -> config.pages.welfare.pkgid
            WPDOCUMENT_TYPE -> config.pages.wpdocument.pkgid
            H5DOCUMENT_TYPE -> config.pages.h5Document.pkgid
            CHECKOUT_COUNTER_TYPE -> config.pages.checkoutCounter.pkgid
            else -> "-1"
        }
    }

    /**
     * Uses the page's own host when it is non-empty, else the config default host, then appends
     * the path with no separator added: host "h" and path "/p" give "h/p".
     */
    private fun buildUrl(item: ConfigH5Package.DetailItem): String {
        val defaultHost = config.getDefaultHost()
        return (if (!TextUtils.isEmpty(item.host)) item.host else defaultHost) + item.path
    }

}
