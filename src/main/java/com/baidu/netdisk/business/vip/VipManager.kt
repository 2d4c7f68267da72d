/*
 * Gathers member-status queries, level setters, identity observers and a few service-backed checks
 * behind top-level functions. Most of them delegate directly to MemberManager or its extensions.
 * syncAdIdentityInfo and isRenewalUser instead build a new VipManager around the application
 * instance on every call. getCachedVipIdentity parses the JSON string cached in AppConfig4 under
 * base_account_info. The tier functions at the end return the fixed integers 0, 1 and 2.
 */
package com.baidu.netdisk.business.vip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.extension.IdentityInfo
import com.baidu.netdisk.account.extension.isAVEnjoyUser
import com.baidu.netdisk.account.extension.isAVProductUser
import com.baidu.netdisk.account.extension.isPaymentUser
import com.baidu.netdisk.account.extension.addIdentityChangeObserver
import com.baidu.netdisk.account.extension.syncSVipStatus
import com.baidu.netdisk.account.extension.removeIdentityChangeObserver
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean
import com.baidu.netdisk.account.isAudioVideoCardUser
import com.baidu.netdisk.account.isAudioVisualPackageUser
import com.baidu.netdisk.account.isBackupPackageUser
import com.baidu.netdisk.account.isWorkPackageUser
import com.baidu.netdisk.account.service.VipManager
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.Result

/**
 * 账户权益信息初始化
 */
@Tag("initPrivileges")
fun initPrivileges() = MemberManager.initPrivilege()

/**
 * 是否为超级会员
 */
fun isVip() = MemberManager.isSVip()

/**
 * 是否存在超级会员等级
 */
fun isVipLevelAtLeast(level: Int) = MemberManager.isSVipLevel(level)


/**
 * isSuperVip reads MemberManager.isVip, while isVip above reads MemberManager.isSVip; each result
 * follows the MemberManager call it makes.
 */
fun isSuperVip() = MemberManager.isVip()

/**
 * 是否存在超级年费会员等级
 */
fun isPrivilegeLevelAtLeast(level: Int) = MemberManager.isVipLevel(level)

/**
 * 是否为会员
 */
fun isMember() = MemberManager.isMember()

/**
 * 是否存在会员等级
 */
fun isMemberActive() = MemberManager.isNotVip()

/**
 * 是否存在指定会员等级
 */
fun hasPrivilegeOf(level: Int) = MemberManager.isNotVipLevel(level)


/**
 * 设置会员等级
 */
@Tag("setLevel")
fun setLevel(level: Int) {
    // The level is logged through d before MemberManager applies it.
    d("level:" + level)
    // Returning here only passes on setIdentityLevel's result, which for this Unit function is
    // Unit.
    return MemberManager.setIdentityLevel(level)
}

/**
 * 获取会员等级
 */
fun getLevel() = MemberManager.getLevel()


/**
 * 获取账户等级
 */
fun getVipStatus() = MemberManager.getAccountLevel()

/**
 * 获取用户会员身份信息
 */
fun getVipIdentity() = MemberManager.IdentityInfo()

/**
 * 获取会员成长等级
 */
fun getGrowthLevel() = MemberManager.getGrowthLevel()

/**
 * 同步会员状态
 */
fun syncSVipStatus() = MemberManager.syncSVipStatus()

/**
 * 同步广告身份信息
 */
fun syncAdIdentityInfo(evidence: Evidence, type: String) {
    // A new VipManager wrapping the application instance is created on each call; no instance is
    // kept between calls.
    VipManager(BaseApplication.getInstance()).setVipCluster(evidence, type)
}

/**
 * 是否为备份会员
 */
fun isBusinessVip(): Boolean = MemberManager.isBackupPackageUser()

/**
 * 是否为工作卡用户
 */
fun isWorkPackage(): Boolean = MemberManager.isWorkPackageUser()

/**
 * 是否影音卡包
 */
fun isAudioVisualPackage(): Boolean = MemberManager.isAudioVisualPackageUser()

/**
 * 是否为工作卡会员
 */
fun isWorkPrivilege() = MemberManager.isAudioVideoCardUser()

/**
 * 是否为优享会员
 */
fun isLifetimeMember() = MemberManager.isAVEnjoyUser


/**
 * 是否为云端会员
 */
fun isCloudVip() = MemberManager.isAVProductUser

/**
 * 是否为特权卡会员
 */
fun isPrivilegeCardUser() = MemberManager.isPaymentUser


/**
 * 监听身份变化，未传入 lifecycleOwner 时永久监听
 */
fun addIdentityChangeObserver(lifecycleOwner: LifecycleOwner? = null, observer: Observer<Long>) {
    // When lifecycleOwner is null, let is skipped and the elvis branch registers the observer
    // without an owner, so it stays registered until removeIdentityChangeObserver is called.
    lifecycleOwner?.let { MemberManager.addIdentityChangeObserver(lifecycleOwner, observer) }
        ?: MemberManager.addIdentityChangeObserver(observer)
}

/**
 * 移除身份变化监听
 */
fun removeIdentityChangeObserver(observer: Observer<Long>) = MemberManager.removeIdentityChangeObserver(observer)


/**
 * 从本地缓存解析会员身份信息，解析失败返回 null
 */
fun getCachedVipIdentity(): GetVipIdentityBean? = runCatching {
    // runCatching turns any exception from reading or parsing into null, and a null from fromJson
    // also ends as null.
    JsonUtils.fromJson(AppConfig4.getInstance().getString("base_account_info"), GetVipIdentityBean::class.java)
}.getOrNull()


/**
 * 查询是否续费用户
 */
fun isRenewalUser(evidence: Evidence, cluster: String): LiveData<Result<Boolean>> =
    VipManager(BaseApplication.getInstance()).isRenewalUser(evidence, cluster)

/**
 * 表示非会员
 */
fun vipTierNone() = 0

/**
 * 表示年费会员
 */
fun vipTierMid() = 1

/**
 * 超级年费会员
 */
fun vipTierHigh() = 2
