/*
 * Gson-mapped model of the trade-image response: whether the user owns the work, a type code and a
 * list of thumbnail entries. Each entry carries its format, a trial flag, an sku id, a name, a
 * size and a URL. Fields missing from the JSON keep the defaults set here, so the list is empty
 * and the flags false, not null.
 */
package com.baidu.netdisk.ui.trade

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 作品图片接口返回数据
 */
class TradeImageResponse {

    @SerializedName("is_owner")
    var owner = false

    @SerializedName("type")
    var type = 0

    @SerializedName("thumbnail_list")
    var thumbnailList = arrayListOf<ThumbnailInfo>()

    @EfficientJson
    class ThumbnailInfo {

        @SerializedName("format")
        var format: String? = null

        @SerializedName("is_trial")
        var trial = false

        @SerializedName("skuid")
        var skuId: String? = null

        @SerializedName("name")
        var name: String? = null

        // Nullable, so a response with no size leaves this null, not 0.
        @SerializedName("size")
        var size: Long? = null

        @SerializedName("url")
        var url: String? = null
    }
}
