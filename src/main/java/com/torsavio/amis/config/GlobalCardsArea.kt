/*
 * Pairs a cfg_version number with the GlobalCardsAreaItem list from cfg_list, in the same JSON
 * envelope shape as FxActivityConfig and GeoFenceConfig.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class GlobalCardsArea(
        @SerializedName("cfg_version")
        val cfgVersion: Long,
        @SerializedName("cfg_list")
        val amisGlobalCardsAreaItems: List<GlobalCardsAreaItem>
) {
    override fun toString(): String {
        return "GlobalCardsArea(cfgVersion=$cfgVersion, amisGlobalCardsAreaItems=$amisGlobalCardsAreaItems)"
    }
}
