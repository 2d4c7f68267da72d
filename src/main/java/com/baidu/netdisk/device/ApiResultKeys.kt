/*
 * Holds result-map key names and the numeric errno values used with them.
 */
package com.baidu.netdisk.device

object ApiResultKeys {

    const val ERRNO = "errno"

    const val ERROR_CHEAT_AUTH = 8102

    const val ERROR_CHEAT_FREEZE = 8103

    const val DATA = "data"

    const val SUCCESS = 0

}
