/*
 * Holds the mode values that both presenters use to choose audio or video.
 */
package com.baidu.netdisk.media.presenter

/**
 * 定义引导策略相关的常量
 */
object GuideStrategyConstants {
    const val GUIDE_MODE_FIRST = 1

    const val GUIDE_MODE_SECOND = 2

    private const val NO_TIME = -1L
}
