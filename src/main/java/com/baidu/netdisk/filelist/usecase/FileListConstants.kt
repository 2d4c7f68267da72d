/*
 * Holds constants for the file list use cases, including the space_id key.
 */
package com.baidu.netdisk.filelist.usecase

/**
 * 文件列表用例常量
 */
object FileListConstants {
    private const val PADDING = 14
    const val spaceIdKey = "space_id"
}
