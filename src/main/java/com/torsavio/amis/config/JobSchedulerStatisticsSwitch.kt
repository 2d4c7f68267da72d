/*
 * Gson-mapped wrapper that holds the configuration version and the cfg_list of per-node
 * job-scheduler statistics switches.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class JobSchedulerStatisticsSwitch(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisJobSchedulerStatisticsSwitchItems: List<JobSchedulerStatisticsSwitchItem>,
)
