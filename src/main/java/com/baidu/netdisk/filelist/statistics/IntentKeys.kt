/*
 * Holds the intent extra key that names the entry source.
 */
package com.baidu.netdisk.filelist.statistics

object IntentKeys {
    private val SOURCE_KEY = "source"
}
