/*
 * Response holding the share tag nodes read from the JSON field cfg_list, built on
 * VersionedConfig.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class ShareTagListResponse(@SerializedName("cfg_list")  val list: List<MyShareTagNode>):
        VersionedConfig()
