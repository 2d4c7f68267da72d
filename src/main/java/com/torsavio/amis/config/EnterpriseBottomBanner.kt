/*
 * Wraps a versioned list of bottom banner items that Gson reads from the cfg_list key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseBottomBanner(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisEnterpriseBottomBannerItems: List<EnterpriseBottomBannerItem>,
)
