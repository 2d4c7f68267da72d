/*
 * Names the query parameter key for download mode and the two mode values, 0 for default and 1 for
 * alternate.
 */
package com.baidu.netdisk.transfer.storage.downloadmode

object DownloadModeKeys {
    const val queryParameterDownloadMode: String = "query_parameter_download_mode"

    const val modeDefault: Int = 0
    const val modeAlternate: Int = 1
}
