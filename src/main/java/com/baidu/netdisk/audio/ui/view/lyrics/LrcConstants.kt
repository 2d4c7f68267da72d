/*
 * Groups LRC-related constants for minutes, milliseconds per second and the lrc extension.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

/**
 * LRC 相关常量
 */
object LrcConstants {
    private const val MINUTE = 60
    private const val SECOND = 1000
    private const val EXTENSION = "lrc"
}
