/*
 * Top-level manifest shape: an optional name and an optional list of file entries, each of which
 * may carry prefetch entries.
 */
package com.baidu.neidisk.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@EfficientJson
class TradeManifestItem(
        @SerializedName("name")
        val name: String?,
        @SerializedName("files")
        val files: MutableList<OfflineMapBean>?
) : Serializable
