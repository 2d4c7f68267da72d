/*
 * Wraps a JSON object whose "cfg_list" array Gson turns into BusinessCommonConfigAreaItem values,
 * beside a "cfg_version" number.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessCommonConfigArea(
    @SerializedName("cfg_list")
    val amisBusinessCommonConfigAreaItems: List<BusinessCommonConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
