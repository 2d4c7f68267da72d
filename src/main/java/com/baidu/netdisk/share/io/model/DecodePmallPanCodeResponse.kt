/*
 * Response filled from JSON that holds the pdata and ptype strings found under its "data" object.
 */
package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 *  商城解码口令协议请求响应
 */

@EfficientJson
class DecodePmallPanCodeResponse : BaseResponse() {

    @EfficientJson
    data class DataInfo(@SerializedName("pdata") val pData: String, @SerializedName("ptype") val pType: String)

    /**
     * Stays null when the response has no "data" object, so callers must check before reading
     * pData or pType.
     */
    @SerializedName("data")
    var mData: DataInfo? = null

}
