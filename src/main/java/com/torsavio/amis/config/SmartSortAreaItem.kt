/*
 * One cfg_list entry with its own cfg_version, node_key and node_name; the three limits and the
 * smart sort flag are nullable Longs, so Gson leaves them null when their JSON keys are absent.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SmartSortAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("frequently_used_limit")
    val frequentlyUsedLimit: Long?,
    @SerializedName("frequently_used_query_limit")
    val frequentlyUsedQueryLimit: Long?,
    @SerializedName("is_smart_sort_enabled")
    val amisIsSmartSortEnabled: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("recent_modified_limit")
    val recentModifiedLimit: Long?
)
