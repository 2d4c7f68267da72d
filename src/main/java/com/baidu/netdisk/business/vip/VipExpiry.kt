/*
 * Exposes member expiry checks and end times as top-level functions. Each one is a direct
 * pass-through to a MemberManager property or extension, with no caching or computation of its
 * own. The value each returns is therefore set by the MemberManager member on its right-hand side.
 * isNearOutServiceUser is the one query that takes arguments and returns a nullable LiveData
 * instead of a plain value.
 */
package com.baidu.netdisk.business.vip

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.extension.isNearOutServiceUser
import com.baidu.netdisk.account.extension.getVipCard
import com.baidu.netdisk.account.audioVideoCardEndTime
import com.baidu.netdisk.account.audioVisualPackageEndTime
import com.baidu.netdisk.account.backUpPackageEndTime
import com.baidu.netdisk.account.memberOverdueTime
import com.baidu.netdisk.account.sVipEndTime
import com.baidu.netdisk.account.userExpirationTime
import com.baidu.netdisk.account.vipEndTime
import com.baidu.netdisk.account.workPackageEndTime
import com.baidu.netdisk.account.isMemberOverdue
import com.baidu.netdisk.account.isSVipOverdue
import com.baidu.netdisk.account.isVipOverdue

/*********账户相关信息获取**************/
/**
 * 是否超级会员临期用户
 */
fun isNearOutServiceVip(): Boolean = MemberManager.isSVipOverdue

/**
 * 是否在年费会员宽限期内
 */
fun isInMemberGrace(): Boolean = MemberManager.isVipOverdue

/**
 * 是否年费会员过期
 */
fun isExpiredVip(): Boolean = MemberManager.isMemberOverdue

/**
 * 判断是否是临期用户（只限会员）
 * @param day 临期倒数天数
 */
fun isNearOutServiceUser(context: Context, cluster: String, day: Int): LiveData<Boolean>? =
    MemberManager.isNearOutServiceUser(context, cluster, day)

/**
 * 返回会员过期类型
 */
fun memberExpiredType(activity: FragmentActivity) = MemberManager.getVipCard(activity)


/**
 * 获取年费会员过期时间
 */
fun getVipExpireTime(): Long = MemberManager.memberOverdueTime

/**
 * 获取工作卡会员过期时间
 */
fun getWorkExpireTime(): Long = MemberManager.userExpirationTime

/**
 * 获取影音卡会员过期时间
 */
fun getAudioVisualExpireTime(): Long = MemberManager.vipEndTime

/**
 * 获取超级会员过期时间
 */
fun getCloudExpireTime(): Long = MemberManager.sVipEndTime

/**
 * The value comes from MemberManager.audioVideoCardEndTime; no start time is stored or computed
 * here.
 */
fun getSvipStartTime(): Long = MemberManager.audioVideoCardEndTime

/**
 * 获取备份会员过期时间
 */
fun getSvipEndTime(): Long = MemberManager.backUpPackageEndTime

/**
 * 获取工作卡会员到期时间
 */
fun workPackageEndTime() = MemberManager.workPackageEndTime

/**
 * 获取特权卡会员到期时间
 */
fun getPrivilegeCardEndTime() = MemberManager.audioVisualPackageEndTime
