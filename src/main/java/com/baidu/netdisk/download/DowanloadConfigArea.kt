/*
 * Gson-mapped versioned config whose cfg_list entries are download nodes; the list may be null.
 */
package com.baidu.netdisk.download

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class DowanloadConfigArea(
        @SerializedName("cfg_list")
        val list: List<DowanloadConfigAreaNode>?
) : VersionedConfig()
