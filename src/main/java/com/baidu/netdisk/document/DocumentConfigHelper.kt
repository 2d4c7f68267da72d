/*
 * Builds the list of document-conversion entrances to show for a selection of cloud files.
 * getEntranceList calls one builder per entrance kind in a fixed order. Each builder checks its
 * feature switch, and some also check the source through DocumentFileChecker.isValidOptionPair. It
 * then fills a DocumentConfigEntrance whose showType comes from resolveShowType or is set
 * directly. resolveShowType requires every file to match the entrance kind, then picks swan,
 * native or none from the file count, the swan URL that buildSwanUrl builds for the source, and
 * fileTypeRule.canConvert. Only entrances with a positive showType reach the result.
 */
package com.baidu.netdisk.document

import android.content.Context
import com.baidu.netdisk.base.storage.config.IConfigPdfConvert
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.CollectionUtils

class DocumentConfigHelper {
    /**
     * Supplies the per-entrance switch and display configs that each builder reads.
     */
    private var configManager: DocumentFeatureSwitch
    /**
     * Used by resolveShowType to decide whether a single selected file can get the native
     * entrance.
     */
    private var fileTypeRule: DocumentFileChecker
    /**
     * Returns entrances in a fixed order: word, ppt, excel, image, favorite, excel file, ppt file,
     * PDF merge, PDF extract. An empty selection or an enterprise space returns an empty list
     * before any config is read.
     */
    fun getEntranceList(context: Context, cloudFileList: List<CloudFile>, source: Int, swanSupport: Boolean): List<DocumentConfigEntrance> {
        val result = ArrayList<DocumentConfigEntrance>()

        if (cloudFileList.isEmpty() || EnterpriseSpaceUtils.isEnterpriseSpace()) {
            KernelLog.d("document_conversion_tag", "选中文件异常，无法获取入口数据")
            return result
        }

        val wordEntrance = getWordEntrance(context, cloudFileList, swanSupport, source)
        // Only swan (1) and native (2) pass this test; none (-1) and any other non-positive value
        // are dropped, and the same rule applies to every entrance below.
        if (wordEntrance.showType > 0) {
            result.add(wordEntrance)
        }
        val ppt = getPptEntrance(context, cloudFileList, swanSupport, source)
        if (ppt.showType > 0) {
            result.add(ppt)
        }
        val excelEntrance = getExcelEntrance(context, cloudFileList, swanSupport, source)
        if (excelEntrance.showType > 0) {
            result.add(excelEntrance)
        }
        val imageEntrance = getImageEntrance(context, cloudFileList, swanSupport, source)
        if (imageEntrance.showType > 0) {
            result.add(imageEntrance)
        }
        val favorite = getFavoriteEntrance(context, cloudFileList, swanSupport, source)
        if (favorite.showType > 0) {
            result.add(favorite)
        }
        val excel = getExcelFileEntrance(context, cloudFileList, swanSupport, source)
        if (excel.showType > 0) {
            result.add(excel)
        }
        val pptfile = getPptFileEntrance(context, cloudFileList, swanSupport, source)
        if (pptfile.showType > 0) {
            result.add(pptfile)
        }
        // merge
        val pdfListEntrance = getPdfListEntrance(context, cloudFileList, swanSupport, source)
        if (pdfListEntrance.showType > 0) {
            result.add(pdfListEntrance)
        }
        // extract
        val pdfEntrance = getPdfEntrance(context, cloudFileList, swanSupport, source)
        if (pdfEntrance.showType > 0) {
            result.add(pdfEntrance)
        }
        return result
    }

    /**
     * Word conversion entrance, gated by DocumentFeatureSwitch.isPdfWordConvertible. When that
     * check fails, the entrance is returned without showType, icon or URL set here.
     */
    private fun getWordEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_WORD)
        val wordSwitchConfig = configManager.getPdfWordSwitchConfig()
        KernelLog.d("document_conversion_tag", "Word配置 开关 : " + wordSwitchConfig?.open!! + " 版本限制 : " + wordSwitchConfig?.minVersion)
        val isBiggerVersion = DocumentFeatureSwitch.isPdfWordConvertible(context)
        if (isBiggerVersion) {
            // The URL passed to resolveShowType is the one stored on the entrance, so a swan
            // showType comes with the URL that produced it.
            var swanUrl = buildSwanUrl(source, wordSwitchConfig!!)
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_WORD, swanUrl, swanSupport)
            entrance.showType = finalShowtype
            entrance.iconUrl = wordSwitchConfig.iconUrl
            entrance.displayName = wordSwitchConfig.display_name
            entrance.swanUrl = swanUrl
        }
        return entrance
    }

    /**
     * Reads versionLimit from the more-show-time config; no entrance builder in this class uses
     * it.
     */
    fun getDocumentVersionLimit(): Long {
        return configManager.getMoreShowTimeConfig().versionLimit
    }

    private fun getPptEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_PPT)
        val pptSwitchConfig = configManager.getPdfPptSwitchConfig()
        KernelLog.d("document_conversion_tag", "Ppt配置 开关 : " + pptSwitchConfig.open + " 版本限制 : " + pptSwitchConfig.minVersion)
        // Follows the same flow as the word entrance, gated by isPdfPptConvertible instead.
        val isBiggerVersion = DocumentFeatureSwitch.isPdfPptConvertible(context)
        if (isBiggerVersion) {
            var swanUrl = buildSwanUrl(source, pptSwitchConfig)
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_PPT, buildSwanUrl(source, pptSwitchConfig), swanSupport)
            entrance.showType = finalShowtype
            entrance.iconUrl = pptSwitchConfig.iconUrl
            entrance.displayName = pptSwitchConfig.display_name
            entrance.swanUrl = swanUrl
        }
        return entrance
    }

    private fun getExcelEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_EXCEL)
        val excelSwitchConfig = configManager.getPdfExcelSwitchConfig()
        KernelLog.d("document_conversion_tag", "Excel配置 开关 : " + excelSwitchConfig.open + " 版本限制 : " + excelSwitchConfig.minVersion)
        // Follows the same flow as the word entrance, gated by isPdfExcelConvertible.
        val isBiggerVersion = DocumentFeatureSwitch.isPdfExcelConvertible(context)
        if (isBiggerVersion) {
            val swanUrl = buildSwanUrl(source, excelSwitchConfig)
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_EXCEL, buildSwanUrl(source, excelSwitchConfig), swanSupport)
            entrance.showType = finalShowtype
            entrance.iconUrl = excelSwitchConfig.iconUrl
            entrance.displayName = excelSwitchConfig.display_name
            entrance.swanUrl = swanUrl
        }
        return entrance
    }

    private fun getImageEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_4)
        val imageConfig = configManager.getPdfImageSwitchConfig()
        // Unlike the three conversions above, the image entrance also needs isValidOptionPair to
        // accept the pair of its type and the source.
        val isValidOption = DocumentFileChecker().isValidOptionPair(ENTRANCE_TYPE_4, source);
        KernelLog.d("document_conversion_tag", "页面支持 : $isValidOption" + "Image配置 开关 : " + imageConfig.open + " 版本限制 : " + imageConfig.minVersion)
        if (isValidOption && DocumentFeatureSwitch.isPdfImageConvertible(context)) {
            val swanUrl = buildSwanUrl(source, imageConfig)
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_4, buildSwanUrl(source, imageConfig), swanSupport)
            entrance.showType = finalShowtype
            entrance.iconUrl = imageConfig.iconUrl
            entrance.displayName = imageConfig.display_name
            entrance.swanUrl = swanUrl
        }
        return entrance
    }

    /**
     * Office-to-PDF entrance matched on Word files. It passes a null swan URL and false, so
     * resolveShowType can only return native for one convertible file, or none. A selection of two
     * or more Word files always gives none.
     */
    fun getFavoriteEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_FAVORITE)
        val favoriteSwitchConfig = configManager.getOfficeToPdfCommonConfig()
        val isValidOption = DocumentFileChecker().isValidOptionPair(ENTRANCE_TYPE_FAVORITE, source)
        if (isValidOption && DocumentFeatureSwitch.isOfficeToPdfOpen(context)) {
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_FAVORITE, null, false)
            entrance.showType = finalShowtype
            entrance.displayName = favoriteSwitchConfig.displayName
        }
        return entrance
    }

    /**
     * Uses the same rules as the favorite entrance, but allFilesMatchType requires Excel files.
     */
    private fun getExcelFileEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_EXCEL_FILE)
        val excelSwitchConfig = configManager.getOfficeToPdfCommonConfig()
        val isValidOption = DocumentFileChecker().isValidOptionPair(ENTRANCE_TYPE_EXCEL_FILE, source)
        if (isValidOption && DocumentFeatureSwitch.isOfficeToPdfOpen(context)) {
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_EXCEL_FILE, null, false)
            entrance.showType = finalShowtype
            entrance.displayName = excelSwitchConfig.displayName
        }
        return entrance
    }

    /**
     * Uses the same rules as the favorite entrance, but allFilesMatchType requires PPT files.
     */
    private fun getPptFileEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_PPT_FILE)
        val pptSwitchConfig = configManager.getOfficeToPdfCommonConfig()
        val isValidOption = DocumentFileChecker().isValidOptionPair(ENTRANCE_TYPE_PPT_FILE, source)
        if (isValidOption && DocumentFeatureSwitch.isOfficeToPdfOpen(context)) {
            val finalShowtype = resolveShowType(cloudFileList, ENTRANCE_TYPE_PPT_FILE, null, false)
            entrance.showType = finalShowtype
            entrance.displayName = pptSwitchConfig.displayName
        }
        return entrance
    }

    /**
     * PDF merge entrance, shown only when every selected file is a PDF and the merge config is
     * open.
     */
    private fun getPdfListEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_PDF_LIST)
        // A single non-PDF in the selection sets none at once, before the merge config is read.
        if (!noneIsPdf(cloudFileList)) {
            entrance.showType = SHOW_TYPE_NONE
            return entrance
        }

        val pdfMergeConfig = configManager.getPdfMergeConfig()
        if (pdfMergeConfig.isOpen()) {
            // With the merge type, resolveShowType returns native for two or more PDFs. A single
            // PDF goes through canConvert, because no swan URL is given.
            val finalShowType = resolveShowType(cloudFileList, ENTRANCE_TYPE_PDF_LIST, null, false)
            entrance.showType = finalShowType
            entrance.displayName = pdfMergeConfig.displayName
        }
        return entrance
    }

    /**
     * PDF extract entrance, decided here without resolveShowType. Exactly one file with a PDF
     * filename and an open extract config gives native; anything else gives none.
     */
    fun getPdfEntrance(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConfigEntrance {
        val entrance = DocumentConfigEntrance(ENTRANCE_TYPE_PDF)
        // The entrance is public, so it guards the empty and multi-file cases itself rather than
        // relying on getEntranceList.
        if (CollectionUtils.isEmpty(cloudFileList) || cloudFileList.size > 1) {
            entrance.showType = SHOW_TYPE_NONE
            return entrance
        }
        val pdfEntranceConfig = configManager.getPdfExtractConfig()
        val isCurrentPdfFile = FileType.isPDF(cloudFileList[0].filename) && pdfEntranceConfig.isOpen()
        if (isCurrentPdfFile) {
            entrance.showType = SHOW_TYPE_NATIVE
            entrance.displayName = pdfEntranceConfig.displayName

        } else {
            entrance.showType = SHOW_TYPE_NONE
        }
        return entrance
    }

    /**
     * Decides how an entrance is shown. An empty list, or any file not matching the type, gives
     * none. For one file: an id of -1 with isFilelistSource(type) gives native; otherwise a
     * non-empty swan URL with swanSupport gives swan; otherwise canConvert picks native or none.
     * For several files: the merge type gives native, swan needs the URL and support, and anything
     * else gives none. Example: two PDFs, word type, URL present, swanSupport false, gives none.
     */
    fun resolveShowType(cloudFileList: List<CloudFile>, type: Int, swanUrl: String?, swanSupport: Boolean): Int {
        // 过滤条件 : 选择的文件都满足条件
        if (cloudFileList.isEmpty()) {
            KernelLog.d("document_conversion_tag", "选中文件异常，入口showType为 -> 不展示")
            return SHOW_TYPE_NONE
        }
        if (!allFilesMatchType(cloudFileList, type)) return SHOW_TYPE_NONE
        return if (cloudFileList.size == 1) {
            // isFilelistSource compares its argument with SOURCE_FILELIST (1), and here that
            // argument is the entrance type.
            if (cloudFileList[0].id == -1L && isFilelistSource(type)) {
                return SHOW_TYPE_NATIVE
            }
            // For a single file, swan takes priority over native when both are possible.
            if (!swanUrl.isNullOrEmpty() && swanSupport) {
                KernelLog.d("document_conversion_tag", "选中单文件，小程序 -> swanSupport : " + swanSupport + "  and swanUrl : " + swanUrl)
                SHOW_TYPE_SWAN
            } else if (fileTypeRule.canConvert(cloudFileList[0], type)) {
                KernelLog.d("document_conversion_tag", "选中单文件，端能力")
                SHOW_TYPE_NATIVE
            } else {
                KernelLog.d("document_conversion_tag", "选中单文件，无可展示入口")
                SHOW_TYPE_NONE
            }
        } else {  // 多文件
            // pdf 多文件合并
            if (isPdfType(type)) {
                return SHOW_TYPE_NATIVE
            }
            if (!swanUrl.isNullOrEmpty() && swanSupport) {
                KernelLog.d("document_conversion_tag", "选中多文件，小程序 swanUrl : " + swanUrl)
                return SHOW_TYPE_SWAN
            }
            KernelLog.d("document_conversion_tag", "选中多文件，无可展示入口 swanSupport -> " + swanSupport + " and swanUrl : " + swanUrl)
            SHOW_TYPE_NONE
        }
    }

    /**
     * Appends a from query naming the source to a config field. The viewer source uses
     * convertMessage; the other listed sources use convertTitle. A null or empty field is returned
     * unchanged. An unlisted source such as SOURCE_6 or SOURCE_7 gives an empty string, which
     * resolveShowType treats like no URL. Example: a convertTitle of T with SOURCE_SEARCH gives
     * T?from=search.
     */
    private fun buildSwanUrl(source: Int, swanConfig: IConfigPdfConvert): String? {
        when (source) {
            SOURCE_FILELIST -> {
                return if (swanConfig.convertTitle.isNullOrEmpty()) {
                    swanConfig.convertTitle
                } else {
                    StringBuffer().append("${swanConfig.convertTitle}?from=filelist").toString()
                }
            }
            SOURCE_VIEWER -> {
                return if (swanConfig.convertMessage.isNullOrEmpty()) {
                    swanConfig.convertMessage
                } else {
                    StringBuffer().append("${swanConfig.convertMessage}?from=viewer").toString()
                }
            }
            SOURCE_SEARCH -> {
                return if (swanConfig.convertTitle.isNullOrEmpty()) {
                    swanConfig.convertTitle
                } else {
                    StringBuffer().append("${swanConfig.convertTitle}?from=search").toString()
                }
            }
            SOURCE_RECENT -> {
                return if (swanConfig.convertTitle.isNullOrEmpty()) {
                    swanConfig.convertTitle
                } else {
                    StringBuffer().append("${swanConfig.convertTitle}?from=recent").toString()
                }
            }
            SOURCE_FAVORITE -> {
                return if (swanConfig.convertTitle.isNullOrEmpty()) {
                    swanConfig.convertTitle
                } else {
                    StringBuffer().append("${swanConfig.convertTitle}?from=favorite").toString()
                }
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Every file must match the entrance kind. Word, ppt, excel, ENTRANCE_TYPE_4 and merge need
     * PDFs; favorite needs Word; the two file entrances need Excel or PPT; ENTRANCE_TYPE_12 uses
     * FileType.isPand. Any other type, including ENTRANCE_TYPE_PDF, returns false.
     */
    private fun allFilesMatchType(cloudFileList: List<CloudFile>, type: Int): Boolean = when (type) {
        ENTRANCE_TYPE_WORD, ENTRANCE_TYPE_EXCEL, ENTRANCE_TYPE_PPT, ENTRANCE_TYPE_4, ENTRANCE_TYPE_PDF_LIST -> cloudFileList.all { FileType.isPDF(it.fileName) }
        ENTRANCE_TYPE_FAVORITE -> cloudFileList.all { FileType.isWord(it.fileName) }
        ENTRANCE_TYPE_EXCEL_FILE -> cloudFileList.all { FileType.isExcel(it.fileName) }
        ENTRANCE_TYPE_PPT_FILE -> cloudFileList.all { FileType.isPpt(it.fileName) }
        ENTRANCE_TYPE_12 -> cloudFileList.all { FileType.isPand(it.fileName) }
        else -> false
    }

    /**
     * Returns true when no file fails FileType.isPDF, so an empty list also returns true.
     */
    private fun noneIsPdf(cloudFileList: List<CloudFile>): Boolean {
        val match = cloudFileList.firstOrNull { !FileType.isPDF(it.filename) }
        return match == null
    }

    /**
     * Both fields are declared without initializers and get their only values here, at
     * construction, before any method can use them.
     */
    init {
        configManager = DocumentFeatureSwitch()
        fileTypeRule = DocumentFileChecker()
    }

    /**
     * Shared show-type values, entrance type codes, source codes and equality predicates on them.
     */
    companion object EntranceTypeChecks{
        /**
         * getEntranceList keeps only the positive show types.
         */
        const val SHOW_TYPE_NONE = -1
        const val SHOW_TYPE_SWAN = 1
        const val SHOW_TYPE_NATIVE = 2
        const val ENTRANCE_TYPE_NONE = -1
        const val ENTRANCE_TYPE_WORD = 1
        const val ENTRANCE_TYPE_PPT = 2
        const val ENTRANCE_TYPE_EXCEL = 3
        const val ENTRANCE_TYPE_FAVORITE = 5
        /**
         * Used by the image entrance and grouped with the PDF conversions in allFilesMatchType.
         */
        const val ENTRANCE_TYPE_4 = 4
        const val ENTRANCE_TYPE_PPT_FILE = 6
        const val ENTRANCE_TYPE_EXCEL_FILE = 7
        const val ENTRANCE_TYPE_8 = 8
        const val ENTRANCE_TYPE_9 = 9
        const val ENTRANCE_TYPE_10 = 10
        const val ENTRANCE_TYPE_PDF_LIST = 11
        const val ENTRANCE_TYPE_12 = 12
        const val ENTRANCE_TYPE_13 = 13
        const val ENTRANCE_TYPE_14 = 14
        const val ENTRANCE_TYPE_PDF = 15
        /**
         * Source codes choose the from value in buildSwanUrl; SOURCE_6 and SOURCE_7 have no case
         * there.
         */
        const val SOURCE_FILELIST = 1
        const val SOURCE_VIEWER = 2
        const val SOURCE_SEARCH = 3
        const val SOURCE_RECENT = 4
        const val SOURCE_FAVORITE = 5
        const val SOURCE_6 = 6
        const val SOURCE_7 = 7

        fun isFilelistSource(source: Int) = source == SOURCE_FILELIST
        fun isViewerSource(source: Int) = source == SOURCE_VIEWER
        fun isSearchSource(source: Int) = source == SOURCE_SEARCH
        fun isRecentSource(source: Int) = source == SOURCE_RECENT
        fun isFavoriteSource(source: Int) = source == SOURCE_FAVORITE
        fun isExcelType(type: Int) = type == ENTRANCE_TYPE_EXCEL_FILE
        fun isPptType(type: Int) = type == ENTRANCE_TYPE_PPT_FILE
        /**
         * True for the three office-to-PDF entrances: favorite, excel file and ppt file.
         */
        fun isOfficeType(type: Int): Boolean = type == ENTRANCE_TYPE_FAVORITE || type == ENTRANCE_TYPE_EXCEL_FILE || type == ENTRANCE_TYPE_PPT_FILE
        fun isTypeTen(type: Int) = type == ENTRANCE_TYPE_10
        fun isTypeEight(type: Int) = type == ENTRANCE_TYPE_8
        /**
         * Matches only the merge type, not ENTRANCE_TYPE_PDF. resolveShowType uses it to give
         * multi-file merges native.
         */
        fun isPdfType(type: Int) = type == ENTRANCE_TYPE_PDF_LIST
        fun isPandType(type: Int) = type == ENTRANCE_TYPE_12
        fun isTypeThirteen(type: Int) = type == ENTRANCE_TYPE_13
        fun isTypeFourteen(type: Int) = type == ENTRANCE_TYPE_14
    }
}
