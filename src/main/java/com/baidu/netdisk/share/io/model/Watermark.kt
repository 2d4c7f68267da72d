/*
 * Carries one nullable task id read from key task_id.
 */
package com.baidu.netdisk.share.io.model

import com.google.gson.annotations.SerializedName

data class Watermark constructor(
    // 任务id
    @SerializedName("task_id")
    val taskId: String?
)
