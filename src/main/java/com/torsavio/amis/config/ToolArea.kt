/*
 * Holds the top-level tool configuration: a version plus the category groups read from the
 * cfg_list key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ToolArea(
@SerializedName("cfg_version")
    val cfgVersion: Long,
@SerializedName("cfg_list")
    val amisToolAreaItems: List<ToolAreaItem>
)
