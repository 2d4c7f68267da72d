/*
 * Gson model for one configuration node keyed by "node_key", with an optional "skip_url" string
 * and an optional Long read from "switch".
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PdfWordFissionItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("node_key")
    val nodeKey: String,

    @SerializedName("node_name")
    val amisNodeName: String,

    @SerializedName("skip_url")
    val skipUrl: String?,

    @SerializedName("switch")
    val switchFlag: Long?,

)
