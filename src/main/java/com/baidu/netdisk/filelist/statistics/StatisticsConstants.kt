/*
 * Holds one private string constant, "source", usable only inside this object.
 */
package com.baidu.netdisk.filelist.statistics

/**
 * 常量
 */
object StatisticsConstants {


    private const val SOURCE_KEY = "source"
}
