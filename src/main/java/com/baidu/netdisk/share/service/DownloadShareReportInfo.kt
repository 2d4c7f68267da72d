/*
 * Serializable record of a share id and share uk plus a type code. DownloadType, value 1, is the
 * only type constant defined here.
 */
package com.baidu.netdisk.share.service

import java.io.Serializable

data class DownloadShareReportInfo(var type: Int, var shareId: String, var shareUk: String) : Serializable {
    companion object {
        /**
         * 下载类型
         */
        const val DownloadType = 1
    }
}
