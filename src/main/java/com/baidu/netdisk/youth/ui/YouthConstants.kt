/*
 * Shared intent key and tab indices: 0 for download, 1 for upload.
 */
package com.baidu.netdisk.youth.ui

object YouthConstants {
    const val PAGE_SOURCE_KEY = "page_source"
    const val TAB_DOWNLOAD = 0
    const val TAB_UPLOAD = 1
}
