/*
 * Gson-mapped versioned config whose cfg_list may be absent, leaving a null list.
 */
package com.baidu.netdisk.homepage.module

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class AlbumCardArea(@SerializedName("cfg_list") val list: List<AlbumCardAreaNode>?)
    : VersionedConfig()
