/*
 * Gson model for one activity node: "node_key" and "node_name" are declared non-null Strings,
 * while the image URL, hint and protocol fields may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PersonalActivityAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    /** 图标路径 */
    @SerializedName("image_url")
    val amisImageUrl: String?,

    /** 显示关键字 */
    @SerializedName("node_hint")
    val amisNodeHint: String?,

    /** 活动业务 */
    @SerializedName("node_key")
    val nodeKey: String,

    /** 活动名称 */
    @SerializedName("node_name")
    val amisNodeName: String,

    /** 协议跳转地址 */
    @SerializedName("protocol")
    val amisProtocol: String?,
)
