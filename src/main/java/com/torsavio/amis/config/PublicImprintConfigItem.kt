package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Every field except cfg_version, node_key and node_name is nullable, because nodes may omit them.
 */
data class PublicImprintConfigItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("icon_dark_url")
    val amisIconDarkUrl: String?,

    @SerializedName("imprint_create_list")
    val amisImprintCreateList: String?,

    @SerializedName("node_key")
    val amisNodeKey: String,

    @SerializedName("node_name")
    val amisNodeName: String,

    @SerializedName("yike_red_dot_newuser_sleep_time")
    val amisYikeRedDotNewuserSleepTime: Long?,

    @SerializedName("yike_red_dot_newuser_switch")
    val amisYikeRedDotNewuserSwitch: Long?,

    @SerializedName("yike_red_dot_newuser_text")
    val amisYikeRedDotNewuserText: String?,

    @SerializedName("yike_red_dot_olduser_sleep_time")
    val amisYikeRedDotOlduserSleepTime: Long?,

    @SerializedName("yike_red_dot_olduser_switch")
    val amisYikeRedDotOlduserSwitch: Long?,

    @SerializedName("yike_red_dot_olduser_text")
    val amisYikeRedDotOlduserText: String?,

    @SerializedName("yike_url_create")
    val amisYikeUrlCreate: String?,

    @SerializedName("yike_url_default")
    val amisYikeUrlDefault: String?,

    @SerializedName("yike_url_newuser")
    val amisYikeUrlNewuser: String?
)
