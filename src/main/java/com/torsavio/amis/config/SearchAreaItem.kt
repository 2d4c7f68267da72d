package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SearchAreaItem</b>
 * </p>
 */
data class SearchAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("flutter_config")
    val flutterConfig: String?,
    @SerializedName("max_search_result_count_to_request_novels")
    val maxSearchResultCountToRequestNovels: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("search_to_baiduapp_switch")
    val searchToBaiduappSwitch: Long?,
    @SerializedName("search_to_flt_search_switch")
    val searchToFltSearchSwitch: Long?,
    @SerializedName("time_interval")
    val timeInterval: Long?
)
