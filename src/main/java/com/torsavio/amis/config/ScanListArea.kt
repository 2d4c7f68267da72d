/*
 * Wraps a versioned JSON list whose cfg_list decodes into ScanListAreaItem records.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ScanListArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val items: List<ScanListAreaItem>,
)
