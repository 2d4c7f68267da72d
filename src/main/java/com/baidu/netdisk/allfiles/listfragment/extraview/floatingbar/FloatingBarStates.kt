/*
 * Groups three integer state codes and an auto-hide delay of three seconds.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

object FloatingBarStates {
    const val STATE_IDLE = 1
    const val STATE_ACTIVE = 2
    const val STATE_DISMISSED = 3

    const val AUTO_HIDE_DELAY_MS = 3000L
}
