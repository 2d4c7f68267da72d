package com.baidu.netdisk.ui.preview.image

/**
 * Tag 相关常量
 */
private const val maxVisibleTags = 3
