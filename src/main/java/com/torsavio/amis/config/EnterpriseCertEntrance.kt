/*
 * Wraps a versioned list of certification entrance items that Gson reads from the cfg_list key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseCertEntrance(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisEnterpriseCertEntranceItems: List<EnterpriseCertEntranceItem>,
)
