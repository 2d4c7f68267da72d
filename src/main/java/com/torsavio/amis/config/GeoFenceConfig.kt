/*
 * Wraps a version number and the GeoFenceConfigItem list. Gson reads them from cfg_version and
 * cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class GeoFenceConfig(
        @SerializedName("cfg_version")
        val cfgVersion: Long,
        @SerializedName("cfg_list")
        val cfgList: List<GeoFenceConfigItem>
) {
    override fun toString(): String {
        return "GeoFenceConfig(cfgVersion=$cfgVersion, cfgList=$cfgList)"
    }
}
