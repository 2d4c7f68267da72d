package com.baidu.netdisk.youth.business.core.service.io.model

import com.google.gson.annotations.SerializedName

/**
 * 空间资质列表
 */
data class BusinessQuotaList(
    /**
     * 资质列表
     */
    @SerializedName("buy_list")
    val list: List<BusinessQuota>?
)
