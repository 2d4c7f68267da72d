/*
 * Immutable value object for VIP identity data, holding Int levels paired with Long values for
 * current and historical growth, two expiry flags and nullable type strings.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.annotations.source.RGeneratedValue

@RGeneratedValue(fpc = "bd_netdisk://com.baidu.netdisk.platform.business.account")
class GetVipIdentityBean(
    val identityLevel: Int,
    val identityType: String?,
    val growthLevel: Int,
    val growthValue: Long,
    val historyGrowthLevel: Int,
    val historyGrowthValue: Long,
    val isExpireUser: Boolean,
    val isExpireSVIPUser: Boolean,
    val currentMemberProductType: String?
)
