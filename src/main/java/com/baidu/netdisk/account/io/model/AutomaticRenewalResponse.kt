package com.baidu.netdisk.account.io.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the account renews its membership automatically: overall (1 = renews) and per cluster.
 */
class AutomaticRenewalResponse(
    @SerializedName("auto_renewal_data") val autoRenewalData: AutoRenewalData = AutoRenewalData()
)

class AutoRenewalData(
    @SerializedName("renewal_status") val renewalStatus: Int = 0,
    @SerializedName("cluster_renewal_status") val clusterRenewalStatus: Map<String, Int>? = null
)
