package com.baidu.netdisk.account.constant

/**
 *
 * account sp keys
 *
 */
object AccountPrefKeys {

    /**
     * key of VipEndTime
     */
    const val vipEndTimeKey = "vip_endtime"

    /**
     * key of SvipEndTime
     */
    const val svipEndTimeKey = "svip_endtime"

    /**
     * key of account level
     */
    const val accountLevelKey = "account_level"

    /**
     * key of account identity level
     */
    const val accountIdentityLevelKey = "account_identity_level"

    /**
     * 用户身份成长值存储key
     */
    const val accountIdentityGrowthValueKey = "account_identity_growth_value"

    /**
     * key of user overdue time
     */
    const val userOverdueTimeKey = "user_overdue_time"

    /**
     * key of pre product
     */
    const val productEndTimePrefix = "product_endtime_pre_"

    /**
     * key of baseAccountInfo
     */
    const val baseAccountInfoKey = "base_account_info"

}
