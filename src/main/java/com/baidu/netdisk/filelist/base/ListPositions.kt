/*
 * Shared Pair constants; FileListState's window defaults to ZERO_WINDOW.
 */
package com.baidu.netdisk.filelist.base

val ZERO_WINDOW = Pair(0, 0)
val EMPTY_WINDOW = Pair(-1, -1)
