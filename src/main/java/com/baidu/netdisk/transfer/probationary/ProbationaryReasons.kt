/*
 * Holds the string reason codes for probationary outcomes as constants, one per reason.
 */
package com.baidu.netdisk.transfer.probationary

object ProbationaryReasons {
    private const val reasonServerDataInvalid = "reason_server_data_invalid"
    const val reasonStateError = "reason_state_error"
    const val reasonSpeedLimit = "reason_speed_limit"
    const val reasonStateUnusable = "reason_state_unusable"
    const val reasonSizeLimit = "reason_size_limit"
}
