package com.baidu.netdisk.upload.statistics

/**
 * # 方法说明: 上传统计的参数常量
 */
object UploadStatisticsKeys {

    /**
     * # 方法说明: 上传统一 PageID 常量
     */
    const val STAT_PAGE_ID = "2146"

    /**
     * # 方法说明: 上传统计默认的 INDEX_KEY 常量
     */
    const val INDEX_KEY = "index"
}
