package com.baidu.netdisk.ui.transfer.probationary.view

/**
 * 引导动作栏主题
 */
enum class GuideActionTheme {
    /**
     * Gold theme, using the svip colors and button.
     */
    GOLD,   //金色主题
    BLUE    //蓝色主题
}
