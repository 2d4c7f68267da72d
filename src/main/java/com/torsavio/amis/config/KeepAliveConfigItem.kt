/*
 * Gson-mapped keep-alive settings for one business node, each property bound by its JSON key name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-null; the other eight properties are nullable
 * Long values, so an item may omit any of them.
 */
data class KeepAliveConfigItem(
    @SerializedName("account_sync_interval")
    val accountSyncInterval: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("enable_account_sync")
    val enableAccountSync: Long?,
    @SerializedName("enable_huawei_geo_fence")
    val enableHuaweiGeoFence: Long?,
    @SerializedName("home_self_start_guide_interval")
    val homeSelfStartGuideInterval: Long?,
    @SerializedName("huawei_geo_fence_interval")
    val huaweiGeoFenceInterval: Long?,
    @SerializedName("is_keep_alive_by_backup")
    val isKeepAliveByBackup: Long?,
    @SerializedName("job_scheduler_interval")
    val jobSchedulerInterval: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("permanent_notification_type")
    val permanentNotificationType: Long?,
)
