/*
 * Holds one config node parsed by Gson, binding each property to the snake_case JSON key named in
 * its SerializedName annotation.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UniversalCardAreaItem(
    @SerializedName("card_id") val cardId: Long?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("home_common_card") val homeCommonCard: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String
)
