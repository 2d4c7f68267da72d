/*
 * Maps one config node from JSON, identified by node_key and carrying its own cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The two unlock voice fields and wu_lei_official_uk are nullable, so Gson leaves each one null
 * when its key is absent.
 */
data class WuLeiActivityAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("unlock_voice_jump_url")
    val unlockVoiceJumpUrl: String?,
    @SerializedName("unlock_voice_tip")
    val unlockVoiceTip: String?,
    @SerializedName("wu_lei_official_uk")
    val wuLeiOfficialUk: String?
)
