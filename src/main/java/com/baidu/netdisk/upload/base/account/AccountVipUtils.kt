package com.baidu.netdisk.upload.base.account

import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean

/**
 * # 方法说明: 无会员等级默认值
 */
const val NO_LEVEL = -1

/**
 * # 方法说明: 判断当前账号是否为超级会员
 */
fun isSVipAccount(): Boolean = AccountContext.isSVip().isTrue()

/**
 * # 方法说明: 判断当前账号是否为指定等级的超级会员
 *
 * @param level 会员等级
 */
@Throws(Throwable::class)
fun isSVipLevel(level: Int): Boolean = AccountContext.isSVipLevel(level).isTrue()

/**
 * # 方法说明: 判断当前账号是否为会员
 */
fun isVipAccount(): Boolean = AccountContext.isVip().isTrue()

/**
 * # 方法说明: 判断当前账号是否为指定等级的会员
 *
 * @param level 会员等级
 */
@Throws(Throwable::class)
fun isVipLevel(level: Int): Boolean = AccountContext.isVipLevel(level).isTrue()

/**
 * True when AccountContext reports membership; a null or false result from isMember gives false
 * through isTrue.
 */
fun isMember(): Boolean = AccountContext.isMember().isTrue()

/**
 * # 方法说明: 判断当前账号是否为非会员
 */
fun isNotVipAccount(): Boolean = AccountContext.isNotVip().isTrue()

/**
 * # 方法说明: 判断当前账号是否为指定等级的非会员
 *
 * @param isNotVipLevel 会员等级
 */
@Throws(Throwable::class)
fun isNotVipLevel(isNotVipLevel: Int): Boolean = AccountContext.isNotVipLevel(isNotVipLevel).isTrue()

/**
 * # 方法说明: 获取账号等级
 *
 * @return 账号等级，未知时为 [NO_LEVEL]
 */
fun getAccountLevel(): Int = AccountContext.level() ?: NO_LEVEL

/**
 * # 方法说明: 设置账号等级
 */
fun setAccountLevel(isNotVipLevel: Int) {
    // Despite the parameter name, the value is passed straight through as the account level.
    AccountContext.setLevel(isNotVipLevel)
}

/**
 * # 方法说明: 获取远端会员身份信息
 */
fun getRemoteIdentityInfo(): GetVipIdentityBean? = AccountContext.remoteIdentityInfo()
