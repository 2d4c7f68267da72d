/*
 * Gson model for one node entry of the imprint config, with icon and URL strings and red-dot
 * settings split into newuser and olduser groups.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Every field except the version, node key and node name is nullable, so it may be missing from
 * the JSON and read as null. Some property names differ from their JSON keys, as amisCfgVersion
 * does from cfg_version, so a property can be renamed without changing what is parsed.
 */
data class PublicImprintConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("icon_dark_url")
    val amisIconDarkUrl: String?,

    @SerializedName("imprint_create_list")
    val imprintCreateList: String?,

    @SerializedName("node_key")
    val nodeKey: String,

    @SerializedName("node_name")
    val nodeName: String,

    @SerializedName("yike_red_dot_newuser_sleep_time")
    val yikeRedDotNewuserSleepTime: Long?,

    @SerializedName("yike_red_dot_newuser_switch")
    val yikeRedDotNewuserSwitch: Long?,

    @SerializedName("yike_red_dot_newuser_text")
    val yikeRedDotNewuserText: String?,

    @SerializedName("yike_red_dot_olduser_sleep_time")
    val yikeRedDotOlduserSleepTime: Long?,

    @SerializedName("yike_red_dot_olduser_switch")
    val yikeRedDotOlduserSwitch: Long?,

    @SerializedName("yike_red_dot_olduser_text")
    val yikeRedDotOlduserText: String?,

    @SerializedName("yike_url_create")
    val yikeUrlCreate: String?,

    @SerializedName("yike_url_default")
    val yikeUrlDefault: String?,

    @SerializedName("yike_url_newuser")
    val yikeUrlNewuser: String?
)
