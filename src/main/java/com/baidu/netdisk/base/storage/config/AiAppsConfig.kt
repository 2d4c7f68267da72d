package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.base.utils.FileType
import com.torsavio.kotlin.extension.e
import org.json.JSONObject

/**
 * The server's "aiapps" switch: whether documents may open in the WPS web viewer, the largest
 * file it takes, and the suffixes of each document kind it opens, as FileType.isWhat patterns.
 * An empty or unreadable body leaves the viewer off with the app's own suffix lists.
 */
class AiAppsConfig(body: String?) {
    @JvmField
    var enabled = false

    @JvmField
    var maxSize = 0L

    /** The largest PDF that may open in a mini program. */
    @JvmField
    var pdfMaxSize = 0L

    @JvmField
    var docSuffixes: String = FileType.WORD_PATTERN

    @JvmField
    var pptSuffixes: String = FileType.PPT_PATTERN

    @JvmField
    var xlsSuffixes: String = FileType.EXCEL_PATTERN

    /** The image preview's tools: the tip over them, whether it shows on the first open, the
     * mini-program and print entries' texts, and which entries are turned off. */
    @JvmField
    var tipText: String? = null

    @JvmField
    var showFirstOpenTip = false

    @JvmField
    var aiAppsText: String? = null

    @JvmField
    var printText: String? = null

    @JvmField
    var disableEditEntrance = false

    @JvmField
    var disablePrintEntrance = false

    @JvmField
    var disableStorePrintEntrance = false

    @JvmField
    var disableScanEntrance = false

    init {
        if (!TextUtils.isEmpty(body)) {
            runCatching {
                val json = JSONObject(body)
                enabled = json.optBoolean("enabled", enabled)
                maxSize = json.optLong("max_size", maxSize)
                pdfMaxSize = json.optLong("pdf_max_size", pdfMaxSize)
                docSuffixes = suffixPattern(json, "doc_suffix") ?: docSuffixes
                pptSuffixes = suffixPattern(json, "ppt_suffix") ?: pptSuffixes
                xlsSuffixes = suffixPattern(json, "xls_suffix") ?: xlsSuffixes
                tipText = json.optString("tip_text", "").ifEmpty { null }
                showFirstOpenTip = json.optBoolean("show_first_open_tip", showFirstOpenTip)
                aiAppsText = json.optString("aiapps_text", "").ifEmpty { null }
                printText = json.optString("print_text", "").ifEmpty { null }
                disableEditEntrance = json.optBoolean("disable_edit_entrance", disableEditEntrance)
                disablePrintEntrance = json.optBoolean("disable_print_entrance", disablePrintEntrance)
                disableStorePrintEntrance = json.optBoolean("disable_store_print_entrance", disableStorePrintEntrance)
                disableScanEntrance = json.optBoolean("disable_scan_entrance", disableScanEntrance)
            }.onFailure { it.e() }
        }
    }

    // The app recommend list names the same suffix lists as types.
    @JvmField
    val docTypes = docSuffixes

    @JvmField
    val pptTypes = pptSuffixes

    @JvmField
    val xlsTypes = xlsSuffixes

    private fun suffixPattern(json: JSONObject, key: String): String? {
        val suffixes = json.optJSONArray(key) ?: return null
        val names = (0 until suffixes.length()).map { suffixes.getString(it) }
        return if (names.isEmpty()) null else ".*\\.(" + names.joinToString("|") + ")$"
    }
}
