/*
 * Shared constants for the audio fragments; only DEFAULT_MODE is visible outside this file.
 */
package com.baidu.netdisk.audio.ui.fragment

const val DEFAULT_MODE = 1

private const val DOC_DIR_PATH = "/音频文稿"

private const val DOC_REQUEST_CODE = 70000

private const val DOC_ID_NONE = 0L
