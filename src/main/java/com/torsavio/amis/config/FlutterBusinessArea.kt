/*
 * Gson reads a versioned cfg_list of Flutter business items into this wrapper.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FlutterBusinessArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val cfgList: List<FlutterBusinessAreaItem>
);
