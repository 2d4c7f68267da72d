/*
 * One cfg_list entry of CloudImageScanArea, read by Gson from the JSON keys given in each
 * @SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Scan name, size and tags are nullable, so the JSON may omit them.
 */
data class CloudImageScanAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("image_scan_name")
    val imageScanName: String?,
    @SerializedName("image_scan_size")
    val imageScanSize: Long?,
    @SerializedName("image_scan_tags")
    val imageScanTags: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
