package com.baidu.netdisk.business.vip

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.extension.observeNearOutServiceUser
import com.baidu.netdisk.account.extension.observeVipCard
import com.baidu.netdisk.account.getAudioVideoCardEndTime
import com.baidu.netdisk.account.getAudioVisualPackageEndTime
import com.baidu.netdisk.account.getBackupPackageEndTime
import com.baidu.netdisk.account.getMemberOverdueTime
import com.baidu.netdisk.account.getSVipEndTime
import com.baidu.netdisk.account.getUserExpirationTime
import com.baidu.netdisk.account.getVipEndTime
import com.baidu.netdisk.account.getWorkPackageEndTime
import com.baidu.netdisk.account.isMemberOverdue
import com.baidu.netdisk.account.isSVipOverdue
import com.baidu.netdisk.account.isVipOverdue

/*********账户相关信息获取**************/
/**
 * 是否超级会员临期用户
 */
fun isNearOutServiceVip(): Boolean = MemberManager.isSVipOverdue()

/**
 * 是否在年费会员宽限期内
 */
fun isInMemberGrace(): Boolean = MemberManager.isVipOverdue()

/**
 * 是否年费会员过期
 */
fun isExpiredVip(): Boolean = MemberManager.isMemberOverdue()

/**
 * 判断是否是临期用户（只限会员）
 * @param day 临期倒数天数
 */
fun isNearOutServiceUser(context: Context, cluster: String, day: Int): LiveData<Boolean>? =
    MemberManager.observeNearOutServiceUser(context, cluster, day)

/**
 * 返回会员过期类型
 */
fun memberExpiredType(activity: FragmentActivity) = MemberManager.observeVipCard(activity)


/**
 * 获取年费会员过期时间
 */
fun getVipExpireTime(): Long = MemberManager.getMemberOverdueTime()

/**
 * 获取工作卡会员过期时间
 */
fun getWorkExpireTime(): Long = MemberManager.getUserExpirationTime()

/**
 * 获取影音卡会员过期时间
 */
fun getAudioVisualExpireTime(): Long = MemberManager.getVipEndTime()

/**
 * 获取超级会员过期时间
 */
fun getCloudExpireTime(): Long = MemberManager.getSVipEndTime()

fun getSvipStartTime(): Long = MemberManager.getAudioVideoCardEndTime()

/**
 * 获取备份会员过期时间
 */
fun getSvipEndTime(): Long = MemberManager.getBackupPackageEndTime()

/**
 * 获取工作卡会员到期时间
 */
fun workPackageEndTime() = MemberManager.getWorkPackageEndTime()

/**
 * 获取特权卡会员到期时间
 */
fun getPrivilegeCardEndTime() = MemberManager.getAudioVisualPackageEndTime()
