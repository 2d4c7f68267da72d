/*
 * Exposes membership checks as static calls over AccountContext and turns each flag it returns
 * into a plain Boolean with isTrue(). It also reads one A/B experiment switch from
 * ExperimentManager. LiveData queries and identity observers are passed through unchanged.
 */
package com.baidu.netdisk.transfer.vip.account

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.abtest.ExperimentManager
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.common.isTrue
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

object SvipChecker {
    @JvmStatic
    fun isSvipUser(): Boolean = AccountContext.isSVip().isTrue()

    // The name the transfer list's callers ask by.
    @JvmStatic
    fun isSvip(): Boolean = isSvipUser()

    /**
     * 合并会员引导实验是否命中（实验开关 combine_vip_guide，默认关）
     */
    @JvmStatic
    fun isCombineVipGuideABTest(): Boolean =
        ExperimentManager.getInstance(BaseApplication.getInstance()).getBoolean("combine_vip_guide", false)

    /**
     * 是超级会员等级
     */
    @JvmStatic
    fun isSvipLevel(level: Int): Boolean = AccountContext.isSVipLevel(level).isTrue()

    /**
     * 是普通VIP会员
     */
    @JvmStatic
    fun isVipUser(): Boolean = AccountContext.isVip().isTrue()

    /**
     * 是普通VIP会员等级
     */
    @JvmStatic
    fun isVipLevel(level: Int): Boolean = AccountContext.isVipLevel(level).isTrue()

    /**
     * 是普通会员
     */
    @JvmStatic
    fun isMember(): Boolean = AccountContext.isMember().isTrue()

    /**
     * The negative checks ask AccountContext directly rather than negating isVipUser, so their
     * answers follow AccountContext's own rule.
     */
    @JvmStatic
    fun isNotVipUser(): Boolean = AccountContext.isNotVip().isTrue()
    @JvmStatic
    fun isNotVipLevel(level: Int): Boolean = AccountContext.isNotVipLevel(level).isTrue()

    @JvmStatic
    fun isBackupPackageUser(): Boolean = AccountContext.isBackupPackageUser().isTrue()

    /**
     * 获取年费超o用户的状态
     * @param cluster 查询的版本等级字符串
     * @param day 距离超o几天的天数
     */
    @JvmStatic
    fun isNearOutServiceUser(context: Context, cluster: String, day: Int): LiveData<Boolean>? = AccountContext.isNearOutServiceUser(context, cluster, day)

    /**
     * Returns AccountContext's LiveData as it is, and by its type it may be null.
     */
    @JvmStatic
    fun syncSVipStatus(): LiveData<Int>? = AccountContext.syncSVipStatus()
    /**
     * 监听用户标记的变化
     * @param owner 生命周期持有者，可为null
     */
    @JvmStatic
    @JvmOverloads
    fun addIdentityChangeObserver(owner: LifecycleOwner? = null, observer: Observer<Long>) {
        // A null owner is passed to AccountContext as given, and AccountContext decides how long
        // the observer then stays registered.
        AccountContext.addIdentityChangeObserver(owner, observer)
    }
}
