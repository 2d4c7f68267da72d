/*
 * Log tag, a time key, an action name and private batch limits; UploadTask logs under TAG.
 */
package com.baidu.netdisk.ai.cluster

const val TAG = "ClusterWorker"

const val LAST_CLUSTER_TIME_KEY = "last_cluster_time"

private const val UPLOAD_BATCH_SIZE = 100

private const val BATCH_BYTES_LIMIT = 4 * 1024 * 1024

private const val MAX_CONCURRENT = 4

const val ACTION_CLUSTER_FINISH = "action_cluster_finish"
