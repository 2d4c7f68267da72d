/*
 * Shape codes that HighLightView.onDraw switches on when cutting a highlight.
 */
package com.baidu.netdisk.ui.newuserpopup.view

object HighLightType {
    const val TYPE_CIRCLE = 0
    const val TYPE_RECT = 1
    const val TYPE_ROUND_RECT = 2
}
