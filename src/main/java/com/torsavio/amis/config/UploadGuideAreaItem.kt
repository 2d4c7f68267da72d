/*
 * Holds one upload guide node from Gson, where the guide text is nullable while version, key and
 * name are declared non-null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadGuideAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("upload_item_guide") val amisUploadItemGuide: String?
)
