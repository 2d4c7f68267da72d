/*
 * Holds one config block parsed by Gson: a top-level version number plus the list of
 * FxActivityConfigItem entries read from the JSON key cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FxActivityConfig(
        @SerializedName("cfg_version")
        val cfgVersion: Long,
        @SerializedName("cfg_list")
        val amisFxActivityConfigItems: List<FxActivityConfigItem>
) {
    override fun toString(): String {
        return "FxActivityConfig(cfgVersion=$cfgVersion, amisFxActivityConfigItems=$amisFxActivityConfigItems)"
    }
}
