/*
 * Holds a single private integer constant set to -1.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object FloatingBarSentinels {
    @Suppress("unused")
    private const val NO_POSITION = -1
}
