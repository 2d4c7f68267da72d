/*
 * Gson model for one node's external link splash switches, identified by node_key and node_name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The three switches are nullable Long values, so a missing key yields null rather than a default
 * number. amisCfgVersion holds the item's own cfg_version, separate from the wrapper's.
 */
data class ExternalLinkSplashAreaItem(
    /**
     * 版本号
     */
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    /**
     * 外部链接免外链开关
     */
    @SerializedName("external_link_no_splash_switch")
    val amisExternalLinkNoSplashSwitch:Long?,

    /**
     * 外部链接屏蔽外链开关
     */
    @SerializedName("external_link_shield_splash_switch")
    val amisExternalLinkShieldSplashSwitch:Long?,

    /**
     * svip免外链开关
     */
    @SerializedName("external_link_svip_no_splash_switch")
    val amisExternalLinkSvipNoSplashSwitch:Long?,

    /**
     * 环境key
     */
    @SerializedName("node_key")
    val amisNodeKey: String,

    /**
     * 环境名称
     */
    @SerializedName("node_name")
    val amisNodeName: String,
)
