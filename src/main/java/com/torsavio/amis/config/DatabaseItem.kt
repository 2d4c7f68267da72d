/*
 * One cfg_list entry, where the JSON switch key maps to switchFlag, which stays null when that key
 * is absent.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DatabaseItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("switch") val switchFlag: Long?
) {

}
