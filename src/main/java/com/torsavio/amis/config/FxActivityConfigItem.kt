/*
 * Describes one entry of a cfg_list. Gson maps each snake_case JSON key onto a Kotlin property
 * through SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FxActivityConfigItem(
        @SerializedName("cfg_version")
        val amisCfgVersion: Long,
        @SerializedName("icon_dark_url")
        val amisIconDarkUrl: String?,
        @SerializedName("node_key")
        val amisNodeKey: String,
        @SerializedName("node_name")
        val amisNodeName: String
) {
    override fun toString(): String {
        return "FxActivityConfigItem(amisCfgVersion=$amisCfgVersion, amisIconDarkUrl=$amisIconDarkUrl, amisNodeKey=$amisNodeKey, amisNodeName=$amisNodeName)"
    }
}
