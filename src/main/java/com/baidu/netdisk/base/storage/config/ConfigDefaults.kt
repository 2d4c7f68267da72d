/*
 * Declares file-private default values for the video-to-audio settings.
 */
package com.baidu.netdisk.base.storage.config

// 默认值定义
// VideoToAudioConfig defaults
private const val DEFAULT_AUDITION_TIME = 5
private const val DEFAULT_MIN_VIDEO_DURATION = 5
