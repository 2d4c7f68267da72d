/*
 * Decides whether a web URL is a spreadsheet preview: the query must contain the picdocpreview key
 * and a server_filename value whose extension is .xls or .xlsx, compared ignoring case.
 */
package com.baidu.netdisk.ui.webview

import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.utils.path.FileUtils2

const val PICDOC_PREVIEW_PARAM = "picdocpreview"

const val SERVER_FILENAME_PARAM = "server_filename"

const val XLS = ".xls"

const val XLSX = ".xlsx"

fun isExcelPreviewUrl(url: String?): Boolean {
    if (url == null) return false
    val uri = Uri.parse(url)
    val queryParameterNames = uri.queryParameterNames
    if (queryParameterNames.contains(PICDOC_PREVIEW_PARAM)) {
        if (queryParameterNames.contains(SERVER_FILENAME_PARAM)) {
            val serverFilename = uri.getQueryParameter(SERVER_FILENAME_PARAM)
            return hasExtension(serverFilename, XLS) || hasExtension(serverFilename, XLSX)
        }
    }
    return false
}

/**
 * A null or empty name yields false before any lookup; otherwise the extension FileUtils2 reports
 * is compared with the argument ignoring case.
 */
fun hasExtension(fileName: String?, extension: String): Boolean {
    if (TextUtils.isEmpty(fileName)) {
        return false
    }
    return FileUtils2.getExtension(fileName).equals(extension, true)
}
