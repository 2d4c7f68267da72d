/*
 * Holds the names the account method channel shares with the Dart side: the channel and method
 * names, the argument and reply map keys, the fallback error number and the activity request code
 * used for appeals.
 */
package com.baidu.netdisk.account_channel

/**
 *
 * @description 插件依赖常量管理
 */
object AccountChannelConstants {
    /** 方法通道名称，需与 Dart 侧保持一致 */
    internal const val CHANNEL_NAME = "account_channel"

    internal const val METHOD_ACCOUNT_INFO = "accountInfo"
    internal const val METHOD_APPEAL = "appeal"
    internal const val METHOD_CHECK_ANTI_CHEAT_INFO = "checkAntiCheatInfo"

    /**
     * Used as the appeal error number when the call carries no error_no argument.
     */
    internal const val DEFAULT_ERROR_NO = 132
    internal const val APPEAL_REQUEST_CODE = 1010

    internal const val KEY_SUCCESS = "success"
    internal const val KEY_EXTRA_INFO = "extra_info"
    internal const val KEY_ERROR_NO = "error_no"
    internal const val KEY_ACTION = "action"
    internal const val KEY_CHECK_CHEAT = "check_cheat"
}
