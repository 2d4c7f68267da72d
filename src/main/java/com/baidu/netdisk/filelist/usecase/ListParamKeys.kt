/*
 * Holds private constants for an action key, a try-duration key and type values 0 to 3.
 */
package com.baidu.netdisk.filelist.usecase

/**
 * 常量
 */
object ListParamKeys {
    private const val KEY_ACTION = "action"
    private const val KEY_TRY_DURATION = "try_duration"
    private const val TYPE_0 = 0
    private const val TYPE_1 = 1
    private const val TYPE_2 = 2
    private const val TYPE_3 = 3
}
