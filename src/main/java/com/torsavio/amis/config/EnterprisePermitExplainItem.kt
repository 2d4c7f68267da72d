/*
 * One permit explanation entry, filled by Gson from the annotated JSON keys; only its text may be
 * null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterprisePermitExplainItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("enterprise_permit_text")
    val amisEnterprisePermitText: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
)
