/*
 * Extension functions on MemberManager that watch identity growth values and check VIP, product
 * and renewal state. The identity, status, level and renewal queries read uid and bduss from
 * AccountUtils and return null when either is empty. Otherwise they wrap both in an Evidence for
 * VipManager or AccountApi. Product end times come from AppConfig4 under productEndTimePrefix plus
 * a key and are multiplied by 1000 before they are compared with TimeUtils2.getTime().
 */
package com.baidu.netdisk.account.extension

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.baidu.netdisk.account.isAudioVideoCardUser
import com.baidu.netdisk.account.isAudioVisualPackageUser
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.constant.AccountPrefKeys
import com.baidu.netdisk.account.io.AccountApi
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean
import com.baidu.netdisk.account.product.getProductKeys
import com.baidu.netdisk.account.service.VipManager
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.fp.Either

/**
 * 会员相关的扩展类
 *
 */
/**
 * 添加身份变化观察者
 */
fun MemberManager.addIdentityChangeObserver(owner: LifecycleOwner, observer: Observer<Long>) = getGrowthValueLiveData().observe(owner, observer)

/**
 * 永久添加身份变化观察者
 */
fun MemberManager.addIdentityChangeObserver(observer: Observer<Long>) = getGrowthValueLiveData().observeForever(observer)

/**
 * 删除身份变化观察者
 */
fun MemberManager.removeIdentityChangeObserver(observer: Observer<Long>) = getGrowthValueLiveData().removeObserver(observer)

/**
 * 判断是否是超级会员或者是音视频权益
 */
val MemberManager.isAVEnjoyUser: Boolean
    get() = isSVip() || isAVProductUser

/**
 * 判断是否是音视频权益
 */
val MemberManager.isAVProductUser: Boolean
    get() = isAudioVideoCardUser() || isAudioVisualPackageUser()


/**
 * 判断是否是付费用户
 */
val MemberManager.isPaymentUser: Boolean
    get() = getProductKeys().asSequence().map { AppConfig4.getInstance().getLong(AccountPrefKeys.productEndTimePrefix + it) * 1000 }.firstOrNull { it > TimeUtils2.getTime() } != null

/**
 * 即将下线业务判断场景下, liveData只响应isRenewal的值
 * @return null 表示获取失败
 */
fun MemberManager.isNearOutServiceUser(context: Context, cluster: String, nearOutLineTime: Int): LiveData<Boolean>? {
    val uid = AccountUtils.getInstance().uid
    if (uid.isNullOrEmpty()) return null

    val bduss = AccountUtils.getInstance().bduss
    if (bduss.isNullOrEmpty()) return null

    val evidence = Evidence(uid, bduss)
    // cluster picks which stored product end time is read. outTime is how much time remains before
    // that end time.
    val endTime = AppConfig4.getInstance().getLong(AccountPrefKeys.productEndTimePrefix + cluster) * 1000
    // With nearOutLineTime 7 the window is 7 * 86,400,000 = 604,800,000 ms. An end time three days
    // ahead falls inside it. An end time already passed or ten days ahead does not. The 24L keeps
    // the product in Long so large day counts cannot overflow Int.
    val outTime = endTime - TimeUtils2.getTime()
    //当前时间距离过期时间在nearOutLineTime天内显示
    return if (outTime > 0 && outTime < nearOutLineTime * 24L * 60 * 60 * 1000) {
        // Inside the window the result follows the renewal query. It emits true when the reply's
        // data is not true, so false or null data both count as near out of service.
        Transformations.map(VipManager(context).isRenewalUser(evidence, cluster)) { it.data != true }
    } else {
        // Outside the window the function returns a LiveData already holding false, and no renewal
        // query is made.
        MutableLiveData<Boolean>().apply { value = false }
    }
}

/**
 * 观察AccountStatus
 */
fun MemberManager.getVipCard(activity: FragmentActivity): LiveData<Int?>? {
    val uid = AccountUtils.getInstance().uid
    if (uid.isNullOrEmpty()) return null

    val bduss = AccountUtils.getInstance().bduss
    if (bduss.isNullOrEmpty()) return null

    val evidence = Evidence(uid, bduss)
    // Emits only the data field of each status reply, which may be null.
    return Transformations.map(VipManager(activity).getVipStatus(evidence)
    ) { it.data }

}

/**
 * 观察是否是svip
 */
fun MemberManager.syncSVipStatus(): LiveData<Int?>? {
    val context = BaseApplication.getContext()
    val liveData = VipManager(context)

    val uid = AccountUtils.getInstance().uid
    if (uid.isNullOrEmpty()) return null

    val bduss = AccountUtils.getInstance().bduss
    if (bduss.isNullOrEmpty()) return null

    val evidence = Evidence(uid, bduss)
    // Maps each getVipLevel reply to its nullable data field.
    return Transformations.map(liveData.getVipLevel(evidence)) {
        it.data
    }
}

/**
 * 获取用户身份信息
 *
 */
fun MemberManager.IdentityInfo(): GetVipIdentityBean? {
    val uid = AccountUtils.getInstance().uid
    if (uid.isNullOrEmpty()) return null
    val bduss = AccountUtils.getInstance().bduss
    if (bduss.isNullOrEmpty()) return null
    val evidence = Evidence(uid, bduss)
    // Returns the value only on Either.Right. Any other result becomes null, the same as missing
    // login data.
    return when (val either = AccountApi(evidence).getVipIdentityInfo()) {
        is Either.Right -> {
            either.value
        }
        else -> {
            null
        }
    }
}
