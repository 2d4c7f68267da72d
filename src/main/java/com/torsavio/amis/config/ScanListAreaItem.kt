/*
 * Describes one element of the ScanListArea list. Gson reads the JSON key scan_list into
 * ocrScanText, which may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ScanListAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("scan_list") val ocrScanText: String?,
)
