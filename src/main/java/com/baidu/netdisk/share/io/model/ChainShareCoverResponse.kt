/*
 * Gson reads the optional "data" object into Data, leaving null if absent.
 */
package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ChainShareCoverResponse(@SerializedName("data") val data: Data?) : BaseResponse()
