package com.baidu.netdisk.ui.localfile.selectpath

/**
 * 目录类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FolderType
