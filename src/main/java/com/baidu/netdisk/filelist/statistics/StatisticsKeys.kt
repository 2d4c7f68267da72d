/*
 * Holds a private constant for the source key string.
 */
package com.baidu.netdisk.filelist.statistics

object StatisticsKeys {
    private const val SOURCE_KEY = "source"
}
