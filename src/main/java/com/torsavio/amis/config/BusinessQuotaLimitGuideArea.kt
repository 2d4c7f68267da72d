/*
 * Gson maps the "cfg_list" array to BusinessQuotaLimitGuideAreaItem objects and "cfg_version" to
 * cfgVersion.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessQuotaLimitGuideArea(
    @SerializedName("cfg_list")
    val amisBusinessQuotaLimitGuideAreaItems: List<BusinessQuotaLimitGuideAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
