/*
 * Connects the ViewModel to the remote appeal service. Each method reads the current account's uid
 * and bduss, builds an Evidence, starts a request on a new ShareAppealRemoteService and returns a
 * new LiveData at once. The service's LiveData is observed with the caller's lifecycle owner. A
 * ShareAppealStatusObserver or ShareAppealResultObserver then turns each Result into the value of
 * the returned LiveData. No state is kept between calls.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.appeal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.shareappeal.ShareAppealRemoteService
import com.baidu.netdisk.shareappeal.ShareAppealStatus

/**
 *
 * 分享举报业务，封装了与服务端的交互，为Viewmodel层提供接口
 */
class ShareAppealRepository {

    /**
     * 获取分享申诉的状态
     *
     * @param shareId 分享链接id
     * @param uk 用户id
     */
    fun fetchAppealStatus(lifecycleOwner: LifecycleOwner, shareId: Long, uk: Long): LiveData<ShareAppealStatus?> {
        val result = MutableLiveData<ShareAppealStatus?>()
        val accountUtils = AccountUtils.getInstance()
        val userId = accountUtils.uid
        val bduss = accountUtils.bduss
        // Without both credentials no request is made, and the returned LiveData never gets a
        // value, so its observers are never called.
        if (userId.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return result
        }

        // 组装请求数据
        val evidence = Evidence(userId, bduss)
        val context = BaseApplication.getInstance()
        val appContext = context.applicationContext ?: return result

        // 发起请求
        val shareAppealRemoteService = ShareAppealRemoteService(appContext)
        // The uk is sent as a string. LiveData delivers results only while lifecycleOwner is at
        // least started.
        shareAppealRemoteService.fetchShareAppealStatus(evidence,
            shareId, uk.toString()).observe(lifecycleOwner,
            ShareAppealStatusObserver(result))
        return result
    }

    /**
     * 分享举报，跟服务端交互
     *
     * @param shareId 分享链接id
     * @param shortUrl 分享链接shortUrl
     * @param appealContent 申诉内容
     */
    fun reportShareAppeal(lifecycleOwner: LifecycleOwner, shareId: Long, shortUrl: String, appealContent: String, source:String): LiveData<ReportShareAppealResult?> {
        val result = MutableLiveData<ReportShareAppealResult?>()
        val accountUtils = AccountUtils.getInstance()
        val userId = accountUtils.uid
        val bduss = accountUtils.bduss
        // Same check as in fetchAppealStatus: missing credentials, or a missing application
        // context, leave the returned LiveData unset.
        if (userId.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return result
        }

        // 组装请求数据
        val evidence = Evidence(userId, bduss)
        val context = BaseApplication.getInstance()
        val appContext = context.applicationContext ?: return result

        // 发起请求
        val shareAppealRemoteService = ShareAppealRemoteService(appContext)
        shareAppealRemoteService.reportShareAppeal(evidence, shareId, shortUrl, appealContent, source)
            .observe(lifecycleOwner, ShareAppealResultObserver(result))

        return result
    }
}
