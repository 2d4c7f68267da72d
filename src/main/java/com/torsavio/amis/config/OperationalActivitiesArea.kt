/*
 * Wraps a versioned JSON config whose cfg_list is read into OperationalActivitiesAreaItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OperationalActivitiesArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val configList: List<OperationalActivitiesAreaItem>
)
