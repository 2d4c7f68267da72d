/*
 * Declares two private integer mode codes, so nothing outside this object can read them.
 */
package com.baidu.netdisk.ui.transfer.subtransfer

object FinishedTransferConstants {
    private const val MODE_NORMAL = 0

    private const val MODE_SELECT = 1
}
