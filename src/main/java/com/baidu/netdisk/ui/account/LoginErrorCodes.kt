/*
 * Module and error codes that LoginStatisticsReporter places in every login error entry.
 */
package com.baidu.netdisk.ui.account

object LoginErrorCodes {
    const val LOGIN_MODULE_CODE = "109000"

    const val LOGIN_ERROR_CODE = "130001"
}
