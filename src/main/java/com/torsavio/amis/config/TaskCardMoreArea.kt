/*
 * Holds one versioned batch of task-card items that Gson reads from the cfg_version and cfg_list
 * JSON keys.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class TaskCardMoreArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<TaskCardMoreAreaItem>
)
