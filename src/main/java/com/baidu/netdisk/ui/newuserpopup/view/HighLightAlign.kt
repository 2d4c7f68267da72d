/*
 * Sentinel offset that HighLightView treats as centring an indicator image.
 */
package com.baidu.netdisk.ui.newuserpopup.view

object HighLightAlign {
    const val CENTER = 0
}
