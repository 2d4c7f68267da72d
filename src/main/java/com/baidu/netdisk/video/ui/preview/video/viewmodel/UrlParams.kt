/*
 * Holds the URL separators, the els, isplayer and pretrans parameter names and the value 1 that
 * VideoPlayViewModel joins into playback URLs.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

/**
 * URL参数常量定义
 */
object UrlParams {
    // URL符号
    const val QUESTION_MARK = "?"
    const val AMPERSAND = "&"
    const val EQUALS = "="

    // URL参数名
    const val ELS_PARAM = "els"
    const val IS_PLAYER_PARAM = "isplayer"
    const val PRETRANS_PARAM = "pretrans"

    // 参数值
    const val ONE_VALUE = "1"
    const val ONE_INT = 1
    const val DEFAULT_ONE = 1
}
