/*
 * Describes one new-user card entry read by Gson from JSON, with its node key, name, texts and a
 * skip URL.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only nodeKey, nodeName and the version are non-null types; callers must handle every other field
 * being absent.
 */
data class NewUserCardItem(
    @SerializedName("card_id")
    val cardId: Long?,
    @SerializedName("card_title")
    val amisCardTitle: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("ext_bubble_desc")
    val amisExtBubbleDesc: String?,
    @SerializedName("ext_desc")
    val amisExtDesc: String?,
    @SerializedName("ext_skip_url")
    val amisExtSkipUrl: String?,
    @SerializedName("new_user_card_introduction")
    val newUserCardIntroduction: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
