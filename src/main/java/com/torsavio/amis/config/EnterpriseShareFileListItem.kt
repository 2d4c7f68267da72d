/*
 * Maps one share-file entry from JSON with Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseShareFileListItem(
    @SerializedName("allowDisplayAfterClose")
    val allowDisplayAfterClose: Long?,
    @SerializedName("btnText")
    val btnText: String?,
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: String?,
)
