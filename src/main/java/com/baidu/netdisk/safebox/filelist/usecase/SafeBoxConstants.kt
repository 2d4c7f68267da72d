/*
 * Holds the error code that the safe-box fetch compares against when a password is lost.
 */
package com.baidu.netdisk.safebox.filelist.usecase

class SafeBoxConstants {
    companion object {
        private const val PASSWORD_LOST_CODE = 27
    }
}
