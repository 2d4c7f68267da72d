/*
 * Describes one notification setting category, keyed by cfg_category_key, with a display name and
 * its child nodes as parsed by Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MessageNotificationSettingAreaItem(
    /**
     * 节点uniqueId
     */
    @SerializedName("cfg_category_key")
    val cfgCategoryKey: String,

    /**
     * 节点名称
     */
    @SerializedName("cfg_name")
    val amisCfgName: String,

    /**
     * 子节点列表
     */
    @SerializedName("node_list")
    val nodeList: List<MessageNotificationSettingAreaSubItem>,
)
