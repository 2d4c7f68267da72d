/*
 * Gson-mapped wrapper holding a config version plus the cfg_list array of
 * OpenOfficialWebsiteConfigItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OpenOfficialWebsiteConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisOpenOfficialWebsiteConfigItems: List<OpenOfficialWebsiteConfigItem>
)
