package com.baidu.netdisk.main.model.data.tool

import com.google.gson.annotations.SerializedName

/**
 * The bottom tabs of the config answer's bottom area, kept as JSON under key_bottom_area.
 */
class BottomTabArea(@SerializedName("cfg_list") val list: List<BottomTabNode>)
