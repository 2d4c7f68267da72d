/*
 * Defines the intent extra key for a jump's source, private here.
 */
package com.baidu.netdisk.filelist.statistics

object IntentKeys2 {
    //跳转intent来源key值定义
    private const val sourceKey: String = "source"
}
