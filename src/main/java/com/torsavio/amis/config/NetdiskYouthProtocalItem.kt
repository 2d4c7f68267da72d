/*
 * One cfg_list entry parsed by Gson; all keys except cfg_version, node_key and node_name are
 * nullable, so missing ones become null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * card_id is a nullable Long, which keeps a JSON null distinct from zero.
 */
data class NetdiskYouthProtocalItem(
    @SerializedName("card_id") val amisCardId: Long?,
    @SerializedName("card_title") val amisCardTitle: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("contents") val amisContents: String?,
    @SerializedName("ext_bubble_desc") val amisExtBubbleDesc: String?,
    @SerializedName("ext_desc") val amisExtDesc: String?,
    @SerializedName("ext_skip_url") val amisExtSkipUrl: String?,
    @SerializedName("new_user_card_introduction") val amisNewUserCardIntroduction: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String
)
