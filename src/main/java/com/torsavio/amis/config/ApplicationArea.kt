/*
 * Gson maps a config payload's cfg_list into ApplicationAreaItem entries and keeps its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ApplicationArea(
    @SerializedName("cfg_list")
    val amisApplicationAreaItems: List<ApplicationAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
