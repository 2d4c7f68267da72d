/*
 * Holds the "source" key as a private constant.
 */
package com.baidu.netdisk.filelist.statistics

object StatisticsSourceKeys {

    private const val sourceKey = "source"

}
