/*
 * Declares a singleton object that holds one private string constant.
 */
package com.baidu.netdisk.filelist.statistics

internal object FileListStatisticsKeys {
    private const val SOURCE_KEY = "source"
}
