/*
 * Gson-mapped record for one business node of the official-user area configuration, with each
 * property bound to its JSON key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only cfg_version, node_key and node_name are non-null; the other five properties are nullable,
 * so an entry may leave those keys out or set them to null.
 */
data class ImOfficialUserAreaItem(
    /** 配置版本号 **/
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    /** IM索引 **/
    @SerializedName("im_index") val amisImIndex: Long?,
    /** IM用户分类 **/
    @SerializedName("im_user_type") val amisImUserType: Long?,
    /** 用户标签 **/
    @SerializedName("label") val amisLabel: String?,
    /** 端业务节点Key **/
    @SerializedName("node_key") val amisNodeKey: String,
    /** 业务节点名称 **/
    @SerializedName("node_name") val amisNodeName: String,
    /** 开关列表 **/
    @SerializedName("switch_list") val amisSwitchList: String?,
    /** 用户uk **/
    @SerializedName("uk") val amisUk: Long?,
)
