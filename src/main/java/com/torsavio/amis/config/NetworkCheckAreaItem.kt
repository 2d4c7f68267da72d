/*
 * One cfg_list entry parsed by Gson; network_check_hosts is a nullable string and
 * network_check_switch a nullable Long, so absent keys become null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetworkCheckAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("network_check_hosts") val networkCheckHosts: String?,
    @SerializedName("network_check_switch") val networkCheckSwitch: Long?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String
)
