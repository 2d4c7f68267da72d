/*
 * Binds one cfg_list entry of AndroidSwitchConfigArea to properties through Gson, each from its
 * annotated JSON key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Every property except version, node key and node name is nullable, and common_json_string is
 * held as a String rather than parsed.
 */
data class AndroidSwitchConfigAreaItem(
    @SerializedName("amis_esshare_encrypt_text")
    val amisAmisEsshareEncryptText: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("common_json_string")
    val amisCommonJsonString: String?,
    @SerializedName("esshare_free_switch")
    val amisEsshareFreeSwitch: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("switch")
    val switchFlag: Long?
)
