/*
 * Holds the diff save job's tag plus poll and queue-capacity constants.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

object SaveDiffJobConfig {
    const val JOB_TAG = "SaveDiffJob"

    private const val POLL_INTERVAL_MS = 1000L

    /**
     * 队列容量
     */
    private const val QUEUE_CAPACITY = 20
}
