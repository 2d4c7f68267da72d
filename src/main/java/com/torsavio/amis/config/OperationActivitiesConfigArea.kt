/*
 * Holds one versioned JSON config read through Gson, with its cfg_list entries parsed into a typed
 * item list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OperationActivitiesConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisOperationActivitiesConfigAreaItems: List<OperationActivitiesConfigAreaItem>
)
