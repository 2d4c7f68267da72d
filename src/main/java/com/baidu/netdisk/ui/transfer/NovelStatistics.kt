/*
 * Singleton exposing two public string constants that other code can reference as compile-time
 * values.
 */
package com.baidu.netdisk.ui.transfer

object NovelStatistics {
    const val TRANS_LIST = "translist"
    const val FILE = "file"
}
