/*
 * Holds two string keys, for a directory and a loader id, used with extras.
 */
package com.baidu.netdisk.filelist.misc

/**
 * 文件列表相关Extras道具类
 */
object FileListExtras {

    const val EXTRA_DIRECTORY = "EXTRA_DIRECTORY"

    /**
     * 指定 loader id
     */
    const val EXTRA_LOADER_ID = "com.baidu.netdisk.EXTRA_LOADER_ID"
}
