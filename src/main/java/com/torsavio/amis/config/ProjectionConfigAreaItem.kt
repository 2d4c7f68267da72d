/*
 * Carries one projection node's optional TV guide device details, each mapped from a snake_case
 * JSON key through @SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only the version, node key and node name are non-null, so the four guide fields may be absent or
 * null in the JSON.
 */
data class ProjectionConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("projection_tv_full_guide_device_action_url")
    val projectionTvFullGuideDeviceActionUrl: String?,
    @SerializedName("projection_tv_full_guide_device_image_url")
    val projectionTvFullGuideDeviceImageUrl: String?,
    @SerializedName("projection_tv_full_guide_device_name")
    val projectionTvFullGuideDeviceName: String?,
    @SerializedName("projection_tv_full_guide_device_type")
    val projectionTvFullGuideDeviceType: Long?
)
