package com.baidu.netdisk.ui.bean

/**
 * 动画播放默认进度
 */
private const val DEFAULT_PROGRESS = 1.0f

/**
 * 默认帧
 */
private const val DEFAULT_FRAME = 1
