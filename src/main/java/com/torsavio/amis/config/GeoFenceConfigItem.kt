/*
 * Describes one geo-fence entry parsed by Gson: a node key and name, the entry's own version, an
 * optional value under the JSON key switch, and two optional timing values.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class GeoFenceConfigItem(
        @SerializedName("cfg_version")
        val amisCfgVersion: Long,
        @SerializedName("huawei_geo_fence_delay_alive")
        val huaweiGeoFenceDelayAlive: Long?,
        @SerializedName("huawei_geo_fence_interval")
        val huaweiGeoFenceInterval: Long?,
        @SerializedName("node_key")
        val amisNodeKey: String,
        @SerializedName("node_name")
        val amisNodeName: String,
        @SerializedName("switch")
        val switchFlag: Long?
) {
    override fun toString(): String {
        return "GeoFenceConfigItem(amisCfgVersion=$amisCfgVersion, huaweiGeoFenceDelayAlive=$huaweiGeoFenceDelayAlive, huaweiGeoFenceInterval=$huaweiGeoFenceInterval, amisNodeKey=$amisNodeKey, amisNodeName=$amisNodeName, switchFlag=$switchFlag)"
    }
}
