/*
 * Gson model whose cfg_list key fills a nullable, mutable list of switch nodes, on a
 * VersionedConfig base.
 */
package com.baidu.netdisk.switch_

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class SwitchConfigArea(
        @SerializedName("cfg_list")
        val list: MutableList<SwitchConfigCardAreaAreaNode>?,
) : VersionedConfig()
