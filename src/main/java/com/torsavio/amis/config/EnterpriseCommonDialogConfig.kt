/*
 * Wraps a versioned list of common dialog config items that Gson reads from the cfg_list key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseCommonDialogConfig(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisEnterpriseCommonDialogConfigItems: List<EnterpriseCommonDialogConfigItem>,
)
