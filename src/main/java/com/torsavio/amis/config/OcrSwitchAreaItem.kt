/*
 * Gson-mapped config entry pairing a node key and name with a config version and a nullable OCR
 * switch value.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OcrSwitchAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("ocr_switch")
    val amisOcrSwitch: Long?
)
