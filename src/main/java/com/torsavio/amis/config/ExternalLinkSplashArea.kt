/*
 * Gson wrapper holding the external link splash config version and its per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ExternalLinkSplashArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisExternalLinkSplashAreaItems:List<ExternalLinkSplashAreaItem>
)
