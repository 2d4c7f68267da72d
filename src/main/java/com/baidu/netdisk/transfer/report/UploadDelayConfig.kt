/*
 * Defines a private three-second delay, which is 3000 milliseconds.
 */
package com.baidu.netdisk.transfer.report

object UploadDelayConfig {
    private const val DELAY_MS = 3 * 1000L
}
