/*
 * Holds one configuration entry decoded by Gson, where each property is filled from the JSON key
 * in its SerializedName annotation, not from the property name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave the nullable Long properties null, so readers must handle
 * absent values.
 */
data class DataPackAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("data_pack_fsl_down_switch") val amisDataPackFslDownSwitch: Long?,
    @SerializedName("data_pack_switch") val dataPackSwitch: Long?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("over_threshold_guide_show_day_times") val amisOverThresholdGuideShowDayTimes: Long?,
    @SerializedName("req_flow_info_min_interval") val amisReqFlowInfoMinInterval: Long?
) {

}
