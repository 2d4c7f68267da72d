/*
 * Holds one card entry of a JSON configuration list, filled by Gson using the key in each
 * SerializedName annotation rather than the property name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only amisCfgVersion, amisNodeKey and amisNodeName are non-null; every other field is nullable,
 * so a missing key leaves it null. Flags such as is_manageable arrive as Long, not Boolean.
 */
data class GlobalCardsAreaItem(
    @SerializedName("card_abstract")
    val amisCardAbstract: String?,
    @SerializedName("card_area_name")
    val amisCardAreaName: String?,
    @SerializedName("card_id")
    val amisCardId: Long?,
    @SerializedName("card_image")
    val amisCardImage: String?,
    @SerializedName("card_title")
    val amisCardTitle: String?,
    @SerializedName("card_type")
    val amisCardType: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("ext_bubble_desc")
    val amisExtBubbleDesc: String?,
    @SerializedName("ext_desc")
    val amisExtDesc: String?,
    @SerializedName("ext_skip_url")
    val amisExtSkipUrl: String?,
    @SerializedName("insert_position")
    val amisInsertPosition: Long?,
    @SerializedName("is_manageable")
    val amisIsManageable: Long?,
    @SerializedName("is_recommend")
    val amisIsRecommend: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("support_type")
    val amisSupportType: Long?
)
