/*
 * One OpenOfficialWebsiteConfig list entry, mapped by Gson, with a non-null node key, name and
 * version and nullable contents text.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OpenOfficialWebsiteConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("contents")
    val amisContents: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
