/*
 * Gson wrapper that pairs a "cfg_version" number with the "cfg_list" array of
 * PersonalActivityAreaItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PersonalActivityArea(
    /** 配置版本 */
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    /** 配置对象 */
    @SerializedName("cfg_list")
    val items: List<PersonalActivityAreaItem>,
)
