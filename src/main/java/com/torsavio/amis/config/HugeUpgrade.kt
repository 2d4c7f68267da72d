/*
 * Pairs a cfg_version with the cfg_list of upgrade items Gson parses.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class HugeUpgrade(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisHugeUpgradeItems: List<HugeUpgradeItem>
)
