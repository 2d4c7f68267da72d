/*
 * Reads the server-delivered config for each document feature and wraps the returned value in a
 * matching typed config object, and answers whether each feature may be shown. Each instance
 * getter calls ServerConfigKey.getConfigValue afresh and keeps nothing, so every check sees the
 * config as it stands at call time. The companion helpers build a new DocumentFeatureSwitch per
 * call and mostly treat a field equal to exactly 1 as on. The four PDF conversions also pass
 * through checkMinVersion, which compares a configured minimum against the app's current version
 * name.
 */
package com.baidu.netdisk.document

import android.app.ActivityManager
import android.content.Context
import com.baidu.netdisk.base.storage.config.MoreShowTimeConfig
import com.baidu.netdisk.base.storage.config.OfficeToPdfFreeConfig
import com.baidu.netdisk.base.storage.config.OfficeToPdfFreeConfig2
import com.baidu.netdisk.base.storage.config.PdfExtractConfig
import com.baidu.netdisk.base.storage.config.PdfMergeConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchExcelConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchImageConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchPptConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchWordConfig2
import com.baidu.netdisk.base.storage.config.PictureToPdfConfig
import com.baidu.netdisk.base.storage.config.PictureToWordConfig
import com.baidu.netdisk.base.storage.config.DocumentMainSwitch
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.utils.AppUtils
import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.versionupdate.VersionUpdateUtils

class DocumentFeatureSwitch{

    fun getPdfWordSwitchConfig(): PdfSwitchWordConfig2 {
        // The value read for this key goes straight into the config constructor, and nothing is
        // cached between calls.
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_WORD_CONFIG)
        return PdfSwitchWordConfig2(json)
    }

    fun getPdfPptSwitchConfig(): PdfSwitchPptConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_PPT_CONFIG)
        return PdfSwitchPptConfig(json)
    }

    fun getPdfExcelSwitchConfig(): PdfSwitchExcelConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_EXCEL_CONFIG)
        return PdfSwitchExcelConfig(json)
    }

    fun getPdfImageSwitchConfig(): PdfSwitchImageConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_IMAGE_CONFIG)
        return PdfSwitchImageConfig(json)
    }

    fun getOfficeToPdfCommonConfig(): OfficeToPdfFreeConfig2 {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.OFFICE_TO_PDF_COMMON_CONFIG)
        return OfficeToPdfFreeConfig2(json)
    }

    fun getDocumentMainSwitchConfig(): DocumentMainSwitch{
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_MAIN_SWITCH_CONFIG)
        return DocumentMainSwitch(json)
    }

    fun getMoreShowTimeConfig(): MoreShowTimeConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_MORE_SHOW_TIME_CONFIG)
        return MoreShowTimeConfig(json)
    }

    fun getPictureToWordConfig(): PictureToWordConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_WORD_CONFIG)
        return PictureToWordConfig(json)
    }

    /**
     * The translate key is wrapped in OfficeToPdfFreeConfig, so isTranslateOpen checks that
     * class's open field.
     */
    fun getTranslateConfig(): OfficeToPdfFreeConfig{
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_TRANSLATE)
        return OfficeToPdfFreeConfig(json)
    }

    fun getPictureToPdfConfig(): PictureToPdfConfig{
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_PDF_CONFIG)
        return PictureToPdfConfig(json)
    }

    fun isPictureToPdfOpen(): Boolean {
        // Only a value of exactly 1 counts as on: 0 or any other number means off.
        return getPictureToPdfConfig().pictureToPdfSwitch == 1
    }

    fun getPdfMergeConfig(): PdfMergeConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_PDF_MERGE)
        return PdfMergeConfig(json)
    }

    fun getPdfExtractConfig(): PdfExtractConfig {
        val json = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PDF_EXTRACT_CONFIG)
        return PdfExtractConfig(json)
    }

    /**
     * The PDF long picture is made by the document reader (DocumentOpenApi.startPdfLongPic and
     * startSaveLongPicture), which this app's build leaves empty, and no server config names it:
     * the switch stays off, so the share sheets offer no long-picture item.
     */
    fun isPdfLongPicSwitchOn(): Boolean = false

    /**
     * A long picture is drawn as one large bitmap: devices that report low memory can't make it.
     */
    fun isSupportLongPic(context: Context): Boolean {
        // The as? cast gives null instead of throwing if the service is missing or of another
        // type.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A null manager gives false, so an unknown device is treated like a low-memory one.
        return manager != null && !manager.isLowRamDevice
    }

    /**
     * These helpers hold no state: each call creates a fresh DocumentFeatureSwitch and reads the
     * config again.
     */
    companion object {

        fun isMainSwitchOpen(): Boolean {
            return DocumentFeatureSwitch().getDocumentMainSwitchConfig().open == 1
        }

        fun isPictureToWordOpen(): Boolean {
            val config = DocumentFeatureSwitch().getPictureToWordConfig()
            return config.pictureToWordSwitch == 1
        }

        fun getPictureToWordTitle(): String {
            val config = DocumentFeatureSwitch().getPictureToWordConfig()
            return config.pictureToWordTitle
        }

        fun isPdfWordConvertible(context: Context): Boolean {
            val config = DocumentFeatureSwitch().getPdfWordSwitchConfig() ?: return false
            // Both parts must hold. With open set to 0, && stops before the version check, so
            // nothing is logged.
            return (config.open == 1) && checkMinVersion(context, config.minVersion)
        }

        fun isPdfPptConvertible(context: Context): Boolean {
            // Uses the same gate as the Word conversion, read from the PPT key.
            val config = DocumentFeatureSwitch().getPdfPptSwitchConfig() ?: return false
            return (config.open == 1) && checkMinVersion(context, config.minVersion)
        }

        fun isPdfExcelConvertible(context: Context): Boolean {
            // Uses the same gate as the Word conversion, read from the Excel key.
            val config = DocumentFeatureSwitch().getPdfExcelSwitchConfig() ?: return false
            return (config.open == 1) && checkMinVersion(context, config.minVersion)
        }

        fun isPdfImageConvertible(context: Context): Boolean {
            // Uses the same gate as the Word conversion, read from the image key.
            val config = DocumentFeatureSwitch().getPdfImageSwitchConfig() ?: return false
            return (config.open == 1) && checkMinVersion(context, config.minVersion)
        }

        fun isOfficeToPdfOpen(context: Context): Boolean {
            val config = DocumentFeatureSwitch().getOfficeToPdfCommonConfig() ?: return false
            // Unlike the PDF conversions, no minimum version applies: the open flag alone decides.
            return config.open == 1
        }

        fun isTranslateOpen(): Boolean {
            val config = DocumentFeatureSwitch().getTranslateConfig() ?: return false
            // Only an open field of 1 enables translation.
            return config.open == 1
        }

        /**
         * Merge is gated by the config's isFreeAvailable() result rather than by an open flag.
         */
        fun isPdfMergeOpen(): Boolean {
            return DocumentFeatureSwitch().getPdfMergeConfig().isFreeAvailable()
        }

        /**
         * Returns true if minVersion is null or empty. It returns false if
         * compareVersion(minVersion, currentVersionName) yields ERROR or GREATER, and true in
         * every other case.
         */
        private fun checkMinVersion(context: Context, minVersion: String?): Boolean {
            //未配置直接使用
            if (minVersion.isNullOrEmpty()) {
                Logger.d(DocumentConversionConstants.CONVERSION_TAG, "未配置最低版本，可使用当前配置")
                return true
            }

            //不符合最低版本配置，不使用
            if (VersionUpdateUtils.VersionCompare.ERROR == VersionUpdateUtils.compareVersion(minVersion, AppUtils.getCurrentVersionName(context)) || VersionUpdateUtils.VersionCompare.GREATER == VersionUpdateUtils.compareVersion(minVersion, AppUtils.getCurrentVersionName(context))) {
                Logger.d(DocumentConversionConstants.CONVERSION_TAG, "当前版本，低于 配置最低版本，不使用当前配置")
                return false
            }

            //符合最低版本配置，直接使用
            Logger.d(DocumentConversionConstants.CONVERSION_TAG, "配置的最低版本 $minVersion 当前应用可使用")
            // Any result other than ERROR or GREATER lands here. A minimum equal to the current
            // version therefore allows the feature.
            return true
        }
    }
}
