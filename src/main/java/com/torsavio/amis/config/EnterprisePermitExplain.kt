/*
 * Wraps a version number and the cfg_list of permit explanation entries, as parsed by Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterprisePermitExplain(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisEnterprisePermitExplainItems: List<EnterprisePermitExplainItem>,
)
