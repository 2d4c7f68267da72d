/*
 * Mutable night mode and toast flags that are replayed onto the font size menu.
 */
package com.baidu.searchbox.appframework.ext

/**
 * 记录是否为夜间模式等状态，供字体设置菜单使用
 */
class NightModeState {
    var isNight: Boolean = false
    var fromToast: Boolean = false
}
