/*
 * Names the tag of the cloud-image save job and keeps poll-interval and queue-capacity constants.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

object SaveCloudImageJobConfig {
    const val JOB_TAG = "SaveCloudImageJob"

    private const val POLL_INTERVAL_MS = 1000L

    /**
     * 小容量队列
     */
    private const val SMALL_QUEUE_CAPACITY = 200

    /**
     * 大容量队列
     */
    private const val LARGE_QUEUE_CAPACITY = 10000

}
