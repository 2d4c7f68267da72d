/*
 * Gson reads a versioned cfg_list of NodeConfig entries into this wrapper.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class Foo(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisFooItems: List<NodeConfig>
);
