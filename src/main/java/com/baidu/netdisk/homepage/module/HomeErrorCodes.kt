/*
 * Groups home page error codes: two negative integer codes and four numeric codes kept as strings.
 */
package com.baidu.netdisk.homepage.module

/**
 * description : 首页相关错误码
 */
object HomeErrorCodes {
    const val ERROR_CODE_FIRST = -1002
    const val ERROR_CODE_SECOND = -1003
    const val CODE_PRIMARY = "106000"
    const val CODE_SECONDARY = "110001"
    const val CODE_TERTIARY = "110002"
    const val CODE_QUATERNARY = "110006"
}
