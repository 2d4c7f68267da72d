/*
 * Gson model for one node's enterprise space settings, where each JSON key maps to a property
 * through @SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Properties typed nullable read as null when their key is absent. cfgVersion, nodeKey and
 * nodeName are non-null Kotlin types, but Gson sets fields reflectively and does not enforce that.
 */
data class EnterpriseSpaceAreaItem(
    /**
     * 地区卡口信息ID
     */
    @SerializedName("card_id")
    val amisCardId: Long?,

    /**
     * 配置版本
     */
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("enterprise_categories_name_switch")
    val amisEnterpriseCategoriesNameSwitch: Long?,
    @SerializedName("enterprise_file_permissions_switch")
    val amisEnterpriseFilePermissionsSwitch: Long?,
    @SerializedName("enterprise_space_buy_url")
    val enterpriseSpaceBuyUrl: String?,
    @SerializedName("enterprise_space_free")
    val enterpriseSpaceFree: Long?,

    /**
     * 图片url
     */
    @SerializedName("image_url")
    val imageUrl: String?,

    /**
     * key
     */
    @SerializedName("node_key")
    val nodeKey: String,

    /**
     * 节点
     */
    @SerializedName("node_name")
    val nodeName: String,

    /**
     * 协议
     */
    @SerializedName("protocol")
    val protocol: String?,
)
