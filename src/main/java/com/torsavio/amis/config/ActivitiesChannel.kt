/*
 * Gson-mapped activities channel config: its cfg_list items and overall cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ActivitiesChannel(
    @SerializedName("cfg_list") val amisActivitiesChannelItems: List<ActivitiesChannelItem>,
    @SerializedName("cfg_version") val cfgVersion: Long,
)
