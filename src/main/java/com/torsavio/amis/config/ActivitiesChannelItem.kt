/*
 * One Gson-mapped ActivitiesChannel entry per node_key; both channel-name fields are nullable,
 * while node key, name and version are non-null in the Kotlin types.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ActivitiesChannelItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("launch_channel_name") val amisLaunchChannelName: String?,
    @SerializedName("new_add_channel_name") val amisNewAddChannelName: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
)
