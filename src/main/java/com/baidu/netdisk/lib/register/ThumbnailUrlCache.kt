/*
 * Connects the image loader library's holder interfaces to this app's account, request,
 * statistics, config and share-file services. init hands each holder a lambda that builds an
 * anonymous implementation, and these implementations read app state when they are called rather
 * than storing it. URLs the loader asks about go through buildRequestUrl, which appends shared
 * query parameters. Share-file cursor rows go through readServerPath, and metadata bundles become
 * lists of ImageloaderFileItem.
 */
package com.baidu.netdisk.lib.register

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import com.baidu.android.common.util.CommonParam
import com.baidu.helios.HeliosManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ImageloaderFileItem
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.storage.config.CloudImageConfig
import com.baidu.netdisk.base.storage.config.ConfigSystemLimit
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.lib.imageloader.ImageloaderAccount
import com.baidu.netdisk.lib.imageloader.ImageloaderAccountHolder
import com.baidu.netdisk.lib.imageloader.ImageloaderConfig
import com.baidu.netdisk.lib.imageloader.ImageloaderConfigHolder
import com.baidu.netdisk.lib.imageloader.ImageloaderParams
import com.baidu.netdisk.lib.imageloader.ImageloaderParamsHolder
import com.baidu.netdisk.lib.imageloader.ImageloaderShareFile
import com.baidu.netdisk.lib.imageloader.ImageloaderShareFileHolder
import com.baidu.netdisk.lib.imageloader.ImageloaderStatistics
import com.baidu.netdisk.lib.imageloader.ImageloaderStatisticsHolder
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * 向图片加载库注册账号、请求参数、统计、配置与分享文件的实现
 */
class ThumbnailUrlCache {

    companion object {
        private const val TAG = "ThumbnailUrlCache"

        /**
         * Registers five adapters, one per holder: account, params, statistics, config and share
         * file; each holder receives a lambda rather than a ready object.
         */
        fun init() {
            ImageloaderAccountHolder.initAccount { object : ImageloaderAccount {
                override fun getBduss(): String {
                    // A null bduss or uid becomes an empty string so the non-null String return
                    // type holds.
                    return AccountUtils.getInstance().bduss ?: ""
                }

                override fun getUid(): String {
                    return AccountUtils.getInstance().uid ?: ""
                }

                override fun getExpireTime(): Long {
                    return AccountUtils.getInstance().uk
                }

                override fun isLogin(): Boolean {
                    // Only BDUSS auth counts as logged in, so an AccessToken session reports false
                    // here.
                    return AccountUtils.authType == AccountUtils.AuthType.BDUSS
                }
            } }

            ImageloaderParamsHolder.initParams { object : ImageloaderParams {
                override fun getParam(url: String): String {
                    return buildRequestUrl(url)
                }
            } }

            ImageloaderStatisticsHolder.initStatistics { object : ImageloaderStatistics {
                override fun recordEvent(op: String, success: Boolean, vararg other: String?) {
                    // The spread operator forwards the extra values as separate vararg entries,
                    // not as one array.
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(op, success, *other)
                }
            } }

            // Each getter calls ConfigSystemLimit.getInstance() on every call, so it returns the
            // current server-config value instead of one captured at init.
            ImageloaderConfigHolder.initConfig { object : ImageloaderConfig {
                override fun isThumbnailEnabled(): Boolean {
                    return ConfigSystemLimit.getInstance().isImageDownloadFallbackHttpsEnabled
                }

                override fun getChannel(): String {
                    return ConfigSystemLimit.getInstance().pcsdataDomain
                }

                override fun getAppName(): String {
                    return ConfigSystemLimit.getInstance().pcsDomain
                }

                override fun isDebug(): Boolean {
                    return ConfigSystemLimit.getInstance().pcsdataEnableHttps
                }

                override fun getCacheDir(): String {
                    return ConfigSystemLimit.getInstance().pcsDataDomain
                }

                override fun getCacheSize(): Long {
                    // The cloud image server config is parsed again on every call, and only its
                    // imageLoadReportThreshold is returned.
                    val config = CloudImageConfig(
                            ServerConfigKey.getConfigValue(
                                    ServerConfigKey.ConfigType.CLOUD_IMAGE
                            )
                    )
                    return config.imageLoadReportThreshold
                }
            } }

            ImageloaderShareFileHolder.initShareFile { object : ImageloaderShareFile {
                override fun isShareFileEnabled(): Boolean {
                    // Share-file handling is switched off while the user is in enterprise space.
                    return !EnterpriseSpaceUtils.isEnterpriseSpace()
                }

                override fun isImage(path: String): Boolean {
                    return  FileType.isImage(path)
                }

                override fun isSupported(path: String?): Boolean {
                    return ShareDirectoryContract.Directories.isSharePath(path)
                }

                override fun parseFileName(cursor: Cursor): String? {
                    // Returns null for rows that should be skipped; see readServerPath for the
                    // rules.
                    return readServerPath(cursor)
                }

                /**
                 * Returns null when the bundle is null or has no result under "com.torsavio.RESULT".
                 * Returns an empty list when the response has no entries.
                 */
                override fun parseItems(bundle: Bundle?): MutableList<ImageloaderFileItem>? {
                    bundle?.let {
                        // The bundle needs the class loader that owns GetMetaResponse to unparcel
                        // it; the default loader may not find that class.
                        it.classLoader = GetMetaResponse::class.java.classLoader
                        val response = it.getParcelable<GetMetaResponse>("com.torsavio.RESULT")
                        if (response != null) {
                            val items = response.info
                            val imageloaderItems = ArrayList<ImageloaderFileItem>()
                            // Copies the path and the icon, url1, url2 and url3 thumbnails of each
                            // entry, keeping the response's order.
                            items.forEach { item ->
                                val newItem = ImageloaderFileItem()
                                newItem.filePath = item.filePath
                                newItem.imageThumbs.icon = item.thumbs.icon
                                newItem.imageThumbs.url1 = item.thumbs.url1
                                newItem.imageThumbs.url2 = item.thumbs.url2
                                newItem.imageThumbs.url3 = item.thumbs.url3
                                imageloaderItems.add(newItem)
                            }
                            return imageloaderItems
                        }
                    }

                    return null
                }
            } }
        }

        private fun buildRequestUrl(url: String) : String {
            // Kept mutable because a "?" or "&" separator is appended before the parameters.
            var baseUrl = url
            val accountUtils = AccountUtils.getInstance()
            val bduss = accountUtils.getBduss()
            val uid = accountUtils.getUid()
            val urlParams =
                RequestParams()
            // In access-token mode the bduss value is sent as access_token.
            if (AccountUtils.authType ==AccountUtils.AuthType.AccessToken) {
                urlParams.add("access_token", bduss)
            }

            // Adds devuid only when the URL does not already carry one, so the key is not
            // repeated.
            if(!baseUrl.contains("devuid=")) {
                urlParams.add("devuid", AppInfo.devUid)
            }

            urlParams.add("clienttype", RequestCommonParams.getClientType())
            urlParams.add("channel", RequestCommonParams.getChannel())
            urlParams.add("version", AppInfo.versionName)
            urlParams.add("logid", RequestCommonParams.getIpToken())
            urlParams.add("vip", RequestCommonParams.getDeviceId())
            urlParams.add("imgtype", ImageLoader.getInstance().getImageType(baseUrl))
            // firstlaunchtime is sent only for a positive start time; zero or a negative value
            // leaves it out.
            if (AppInfo.startTimeMillis > 0) {
                urlParams.add("firstlaunchtime", AppInfo.startTimeMillis.toString())
            }

            // Auth parameters are appended only when uid is non-empty; a null or empty uid skips
            // them.
            if (!TextUtils.isEmpty(uid)) {
                IpAddressUtils.appendAuthParams(baseUrl, urlParams, bduss, uid)
            }
            urlParams.add("apn_id", IpAddressUtils.getApnId())
            val context = BaseApplication.getContext()
            // The cuid, device parameters, c3_aid and c3_oaid all need a context, so with a null
            // context none of them are added.
            if (context != null) {
                urlParams.add("cuid", CommonParam.getCUID(context))
                IpAddressUtils.appendDeviceParams(context, urlParams)
                val heliosManager =
                    HeliosManager.getInstance(context)
                urlParams.add("c3_aid", heliosManager.UZ())
                urlParams.add("c3_oaid", AppInfo.OAID)
            }

            // URL 指定 is_enterprise=1，或当前为企业空间且未指定 is_enterprise=0 时，追加企业参数
            if (!(!baseUrl.contains("is_enterprise=1")
                    && (!EnterpriseSpaceUtils.isEnterpriseSpace() ||  baseUrl.contains("is_enterprise=0")))) {
                // Worked case: in enterprise space with a URL holding is_enterprise=0, the inner
                // expression is true && (false || true) = true; negated it is false, so cid and
                // product_type are not added.
                urlParams.add("cid", EnterpriseConfig.getCid())
                urlParams.add("product_type", "enterprisespace")
            }

            // Examples: "h/p" becomes "h/p?", "h/p?" is left unchanged, and "h/p?a=1" becomes
            // "h/p?a=1&", so the parameters always follow a valid separator.
            if (!baseUrl.contains("?")) {
                baseUrl = "$baseUrl?"
            } else if (!baseUrl.endsWith("?")) {
                baseUrl = "$baseUrl&"
            }
            baseUrl += urlParams.toString()

            return baseUrl
        }

        /**
         * Returns the server path only for non-directory rows whose file name is an image or
         * video. A missing isdir or file_name column skips that check, and server_path is
         * preferred over cover_image_path. Any exception is logged and gives null.
         */
        private fun readServerPath(cursor: Cursor): String? {
            try {
                var idx = cursor.getColumnIndex("isdir")
                // Only an isdir value of exactly 1 marks a directory; other values go on to the
                // file-type check.
                if (idx >= 0 && 1 == cursor.getInt(idx)) { // 目录不处理
                    return null
                }
                idx = cursor.getColumnIndex("file_name")
                if (idx >= 0 && !FileType.isImageOrVideo(cursor.getString(idx))) {
                    return null
                }
                // When server_path is absent, cover_image_path is used, which covers cursors with
                // the other column layout.
                idx = cursor.getColumnIndex("server_path")
                if (idx < 0) {
                    idx = cursor.getColumnIndex("cover_image_path")
                    if (idx < 0) {
                        KernelLog.w(TAG, "没有serverPath")
                        return null
                    }
                }
                // A SQL NULL or an empty string both end as null, because TextUtils.isEmpty treats
                // null as empty.
                val serverPath = cursor.getString(idx)
                return if (TextUtils.isEmpty(serverPath)) {
                    null
                } else serverPath
            } catch (e: Exception) {
                // Cursor errors, such as reading a column with a type it cannot convert, are
                // logged here instead of reaching the image loader.
                KernelLog.w(TAG, "cache", e)
            }

            return null
        }
    }
}
