/*
 * Describes one task-card node that Gson fills from snake_case JSON keys. It has a required key
 * and name, plus optional strings for the jump link, the exchange texts, the backgrounds and the
 * icons.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields without running the constructor's null checks, so a missing node_key or
 * node_name can still come through as null. Each item also carries its own cfg_version, apart from
 * the list-level one.
 */
data class TaskCardMoreAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("goods_more_jump_url")
    val goodsMoreJumpUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("welfare_zone_family_exchange_text")
    val amisWelfareZoneFamilyExchangeText: String?,
    @SerializedName("welfare_zone_goods_background")
    val amisWelfareZoneGoodsBackground: String?,
    @SerializedName("welfare_zone_points_exchange_text")
    val amisWelfareZonePointsExchangeText: String?,
    @SerializedName("welfare_zone_signin_background")
    val amisWelfareZoneSigninBackground: String?,
    @SerializedName("welfare_zone_signin_icon")
    val amisWelfareZoneSigninIcon: String?,
    @SerializedName("welfare_zone_task_background")
    val amisWelfareZoneTaskBackground: String?,
    @SerializedName("welfare_zone_task_first_icon")
    val amisWelfareZoneTaskFirstIcon: String?,
    @SerializedName("welfare_zone_task_second_icon")
    val amisWelfareZoneTaskSecondIcon: String?
)
