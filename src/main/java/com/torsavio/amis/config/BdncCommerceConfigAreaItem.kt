/*
 * Gson-mapped commerce config entry for one node, with a nullable gift card tag list kept as a
 * single string.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BdncCommerceConfigAreaItem(
    @SerializedName("cfg_gift_card_tag_list")
    val amisCfgGiftCardTagList: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
