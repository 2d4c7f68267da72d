package com.baidu.netdisk.cloudimage.io.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 查询是否有已导入的相簿--易刻数据返回体
 *
 */

@EfficientJson
class HasImportedAlbumToYiKeResponse(
    @SerializedName("has_import")
    val hasImport : Int
) : BaseResponse()
