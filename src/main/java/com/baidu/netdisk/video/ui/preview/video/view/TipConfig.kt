package com.baidu.netdisk.video.ui.preview.video.view

// 提示图标的配置项

/**
 * 当前view最大重试三十次
 */
private const val MAX_ATTEMPTS = 30

/**
 * 每次重试的间隔
 */
private const val DELAY_MS = 300L
