/*
 * Holds the bundle key for file detail data and a numeric error code.
 */
package com.baidu.netdisk.cloudfile.service

/**
 * 文件详情 的相关常量
 */
object FileDetailConstants {

    /**
     * 文件详情的键
     */
    const val FILE_DETAIL_KEY = "file_detail"

    const val ERROR_CODE = 9000
}
