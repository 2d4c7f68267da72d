package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the constructor, so a missing node_key or node_name arrives as null despite the
 * non-null type.
 */
data class WuLeiActivityAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("unlock_voice_jump_url")
    val amisUnlockVoiceJumpUrl: String?,
    @SerializedName("unlock_voice_tip")
    val amisUnlockVoiceTip: String?,
    @SerializedName("wu_lei_official_uk")
    val amisWuLeiOfficialUk: String?
)
