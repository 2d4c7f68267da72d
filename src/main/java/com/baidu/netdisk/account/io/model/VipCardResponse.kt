package com.baidu.netdisk.account.io.model

import com.google.gson.annotations.SerializedName

/**
 * The account's vip cards: the svip and the vip one, each with its status (3 = held).
 */
class VipCardResponse(
    @SerializedName("svip_info") val svipInfo: VipCardInfo = VipCardInfo(),
    @SerializedName("vip_info") val vipInfo: VipCardInfo = VipCardInfo()
)

class VipCardInfo(
    @SerializedName("status") val status: Int = 0
)
