package com.baidu.netdisk.audio.ui.viewmodel

/**
 * 语音转文档相关常量
 */
object AudioToDocConstants {

    /** 操作成功 */
    const val SUCCESS = 0

    /** 默认状态 */
    const val STATE_DEFAULT = 0

    /** 加载中 */
    const val STATE_LOADING = 1

    /** 加载失败（显示重试） */
    const val STATE_FAILED = 2

    /** 加载成功 */
    const val STATE_SUCCESS = 3

    /** 未知错误 */
    const val ERROR_UNKNOWN = -1

    /** 不支持的音频源（errno=-100）*/
    const val ERROR_UNSUPPORTED = -100

    /** 解析失败（errno=-200）*/
    const val ERROR_PARSE_FAILED = -200

    /** 默认名称（source fsId 为空时的 fallback） */
    private const val DEFAULT_NAME = "default"

    /** LRC 文件扩展名 */
    const val LRC_EXTENSION = "lrc"

    /** 编辑后歌词文件后缀 */
    const val EDIT_SUFFIX = "edit"

    /** 任务进行时延迟刷新间隔（ms） */
    private const val REFRESH_DELAY_MS = 2000L

    const val CODE_START_TASK = 27105

    const val CODE_CANCEL_TASK = 27107
}
