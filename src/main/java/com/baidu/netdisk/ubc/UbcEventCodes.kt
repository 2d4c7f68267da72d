package com.baidu.netdisk.ubc

object UbcEventCodes{
    const val CODE_DEFAULT = 0
    const val CODE_1000 = 1000
    const val CODE_1001 = 1001
    const val CODE_1002 = 1002
    const val CODE_1003 = 1003
    const val CODE_1004 = 1004
    const val CODE_1005 = 1005

    /**
     * This is the same literal that UbcOperateReporter passes to MonitorLogEntry, so the two must
     * stay equal.
     */
    private const val RETRIEVE_LOG_EVENT_ID = "108000"

    const val EVENT_ID_120001 = "120001"
    const val EVENT_ID_120002 = "120002"

    const val DEFAULT_LOG_VERSION = 1
}
