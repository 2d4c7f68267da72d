/*
 * Wraps a config item list and its version, which Gson reads from cfg_list and cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class CertificationUserArea(
    @SerializedName("cfg_list")
    val certificationUserAreaItems: List<CertificationUserAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
