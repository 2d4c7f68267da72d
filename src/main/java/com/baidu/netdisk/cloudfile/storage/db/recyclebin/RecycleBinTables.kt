package com.baidu.netdisk.cloudfile.storage.db.recyclebin

/**
 * 回收文件表
 */
const val RECYCLE_BIN_FILES_TABLE = "recycle_bin_files"
