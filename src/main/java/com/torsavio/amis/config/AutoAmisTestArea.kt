/*
 * Gson maps a config payload's cfg_list into AutoAmisTestAreaItem entries and keeps its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AutoAmisTestArea(
    @SerializedName("cfg_list")
    val amisAutoAmisTestAreaItems: List<AutoAmisTestAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
