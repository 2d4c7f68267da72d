/*
 * Keys and trigger-source values that ClusterManager writes into worker input Data, plus batch,
 * retry and timing limits.
 */
package com.baidu.netdisk.ai.cluster

const val MAX_BATCH_SIZE = 50

/**
 * 触发源key
 */
const val TRIGGER_SOURCE_KEY = "cluster_trigger_source"

const val MAX_RETRIES = 2

/**
 * 3 * 60 * 1000 gives 180000 milliseconds.
 */
const val TRIGGER_INTERVAL_MS = 3 * 60 * 1000

const val JOB_INTERNAL_KEY = "job_internal"
const val PIC_GROUP_MAX_INTERNAL_KEY = "pic_group_max_internal"
const val PIC_GROUP_MAX_NUM_KEY = "pic_group_max_num"

/**
 * 媒体库变更触发聚类
 */
const val MEDIA_CHANGE_TRIGGER = "media_change_trigger"

const val CHARGING_TRIGGER = "charging_trigger"

const val DIFF_FINISH_TRIGGER = "diff_finish_trigger"
