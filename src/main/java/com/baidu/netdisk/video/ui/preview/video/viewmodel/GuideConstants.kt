package com.baidu.netdisk.video.ui.preview.video.viewmodel

// 引导信息展示延时时间
private const val GUIDE_DELAY_MS = 3L * 1000L
