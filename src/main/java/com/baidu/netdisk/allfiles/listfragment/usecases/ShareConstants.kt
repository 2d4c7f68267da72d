/*
 * Names the share file list and a target path made of the root name followed by a slash.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

object ShareConstants {
    const val SHARE_FILE_LIST_NAME: String = "share_file_list"
    private const val ROOT_DIR_NAME: String = "我的分享"
    private const val TARGET_PATH: String = "$ROOT_DIR_NAME/"
}
