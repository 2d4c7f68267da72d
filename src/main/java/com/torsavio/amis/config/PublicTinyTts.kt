/*
 * Gson model of the tiny TTS config: a version number plus a list of per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PublicTinyTts(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("cfg_list")
    val amisPublicTinyTtsItems: List<PublicTinyTtsItem>
)
