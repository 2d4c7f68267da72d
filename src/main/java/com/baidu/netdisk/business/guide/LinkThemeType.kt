package com.baidu.netdisk.business.guide

/**
 * value is the number link_theme holds and theme() compares against.
 */
enum class LinkThemeType(val value: Int) {
    STYLE_NORMAL(0),      // 浅蓝
    STYLE_GOLD(1),        // 金色
    STYLE_GRAY(2),        // 灰色
    STYLE_RED(3),         // 红色
    STYLE_LIGHT_GRAY(4),  // 浅灰
}
