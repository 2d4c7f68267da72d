/*
 * Maps one JSON config entry onto properties through Gson, each property read from the snake_case
 * key in its annotation.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only the version, node key and node name are non-null; the other keys may be absent and read as
 * null.
 */
data class AmisTestAreaItem(
    @SerializedName("auto_amis_area_node")
    val amisAutoAmisAreaNode: String?,
    @SerializedName("auto_amis_test_node")
    val amisAutoAmisTestNode: Double?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("test_date")
    val amisTestDate: String?
)
