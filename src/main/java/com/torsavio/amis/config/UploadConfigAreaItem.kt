/*
 * Holds one upload config node parsed by Gson, where both settings are nullable strings, so a
 * missing key leaves null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadConfigAreaItem(
    @SerializedName("big_file_switch") val bigFileSwitch: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("upload_adjust_running_task_num") val uploadAdjustRunningTaskNum: String?
)
