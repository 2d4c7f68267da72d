/*
 * Holds one tool category, found by cfg_category_key and named by cfg_name, with its nodes read
 * from node_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ToolAreaItem (
@SerializedName("cfg_category_key")
    val amisCfgCategoryKey: String,
@SerializedName("cfg_name")
    val amisCfgName: String,
@SerializedName("node_list")
    val amisToolAreaSubItems: List<ToolAreaSubItem>
)
