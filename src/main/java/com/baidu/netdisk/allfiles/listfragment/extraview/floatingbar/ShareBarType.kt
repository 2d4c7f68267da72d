/*
 * Type key for ShareBar, used both to register it and to look it up.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object ShareBarType {
    const val SHARE_BAR_TYPE = "share_bar"
}
