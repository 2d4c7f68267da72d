/*
 * Gson-mapped wrapper that pairs the cfg_list array of delivery items with the cfg_version number
 * of the whole configuration.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AgileKVideoDelivery(

    /**
     * 敏捷K投放配置列表
     */
    @SerializedName("cfg_list")
    val amisAgileKVideoDeliveryItems: List<AgileKVideoDeliveryItem>,

    /**
     * 敏捷K投放配置版本
     */
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
