package com.baidu.netdisk.allfiles.listfragment.constants

/**
 * List 文件类型相关 key 常量集合
 */
object FileInfoKeys {

    // PSD 文件信息的 key
    const val PSD_FILE_INFO_KEY = "psd_file_info"

    // DWG 文件信息的 key
    const val DWG_FILE_INFO_KEY = "dwg_file_info"
}
