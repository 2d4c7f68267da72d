/*
 * Top-left position and size, in pixels, of one highlighted area.
 */
package com.baidu.netdisk.ui.newuserpopup.view

data class HighLightBeanInfo(
    val locationX: Int,
    val locationY: Int,
    val width: Int,
    val height: Int
)
