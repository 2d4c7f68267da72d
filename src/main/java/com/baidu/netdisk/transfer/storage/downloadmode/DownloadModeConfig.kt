package com.baidu.netdisk.transfer.storage.downloadmode

import com.google.gson.annotations.SerializedName

/**
 * 下载模式配置
 */
class DownloadModeConfig(
        @SerializedName("mode") val mode: Int = 0)
