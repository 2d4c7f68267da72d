/*
 * Result codes read by TransferHeaderController; any code not listed here is shown as the other
 * cause.
 */
package com.baidu.netdisk.ui.transfer

object SpeedTestResult {
    const val SPEED_TEST_PENDING = 0
    const val SPEED_TEST_FORBID = 1
    const val SPEED_TEST_NETWORK = 2
    const val SPEED_TEST_OTHER = 10
}
