/*
 * Maps a requested service interface to a new implementation built from the application context,
 * resolving the type at compile time through a reified parameter.
 */
package com.baidu.netdisk.video.ui.preview.video.services

import android.content.Context
import com.baidu.netdisk.video.ui.preview.video.IVideoMarkService
import com.baidu.netdisk.video.ui.preview.video.IVideoPlayService
import com.baidu.netdisk.video.ui.preview.video.IVideoPreviewService
import com.baidu.netdisk.video.ui.preview.video.VideoMarkServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPlayServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPreviewServiceImpl

/**
 * 服务提供者
 */
inline fun <reified T> Context.getService(): T {
    // Matches the exact class of T, and each call creates a fresh instance; any other type,
    // including the Impl classes themselves, throws IllegalArgumentException.
    return when (T::class) {
        IVideoMarkService::class -> VideoMarkServiceImpl(applicationContext)
        IVideoPreviewService::class -> VideoPreviewServiceImpl(applicationContext)
        IVideoPlayService::class -> VideoPlayServiceImpl(applicationContext)
        else -> throw IllegalArgumentException("找不到服务${T::class}")
    } as T
}
