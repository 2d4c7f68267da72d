/*
 * Gson reads this JSON wrapper: one cfg_version and a cfg_list of OCR auto-recognize entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class OcrAutoRecognize(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<OcrAutoRecognizeItem>
)
