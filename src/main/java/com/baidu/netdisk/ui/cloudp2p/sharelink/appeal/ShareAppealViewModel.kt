/*
 * Holds the appeal screen state in two LiveData fields that the UI observes. Both methods ask
 * ShareAppealRepository for a one-shot LiveData, observe it with the caller's lifecycle owner and
 * copy each value into these fields. A report updates both appealStatus and appealSucceed; a
 * status fetch updates only appealStatus.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.appeal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.shareappeal.ShareAppealStatus

/**
 * 分享举报的ViewModel，为ShareAppealActivity提供接口封装
 */
class ShareAppealViewModel : ViewModel() {

    /**
     * 分享申诉状态
     */
    val appealStatus = MutableLiveData<ShareAppealStatus?>(null)

    /**
     * 是否举报成功，true表示成功，false表示失败，null表示未完成
     */
    val appealSucceed = MutableLiveData<Boolean?>(null)

    private val repository = ShareAppealRepository()

    /**
     * 获取分享申诉状态
     */
    fun fetchAppealStatus(lifecycleOwner: LifecycleOwner, shareId: Long, uk: Long) {
        // Each call adds a new observer on a new LiveData. If the repository cannot send the
        // request, appealStatus keeps its old value.
        repository.fetchAppealStatus(lifecycleOwner, shareId, uk).observe(
            lifecycleOwner,
            object : Observer<ShareAppealStatus?> {
                override fun onChanged(result: ShareAppealStatus?) {
                    onStatusLoaded(result)
                }

                /**
                 * 设置分享申诉的状态
                 */
                fun onStatusLoaded(status: ShareAppealStatus?) {
                    appealStatus.value = status
                }
            })
    }

    /**
     * 提交申诉内容
     *
     * @param shareId 分享id
     * @param shortUrl 短链
     * @param appealContent 申诉内容
     */
    fun reportShareAppeal(
        lifecycleOwner: LifecycleOwner,
        shortUrl: String?,
        shareId: Long,
        appealContent: String,
        source :String,
    ) {
        // A null or empty short link fails at once, with no request, by setting appealSucceed to
        // false.
        if (shortUrl.isNullOrEmpty()) {
            appealSucceed.value = false
            return
        }
        repository.reportShareAppeal(lifecycleOwner, shareId, shortUrl!!, appealContent,
            source).observe(lifecycleOwner,
            object : Observer<ReportShareAppealResult?> {
                override fun onChanged(result: ReportShareAppealResult?) {
                    onReportResult(result)
                }

                /**
                 * 申诉结果处理
                 */
                fun onReportResult(result: ReportShareAppealResult?) {
                    // A null result is skipped. The status is set first, so observers of
                    // appealSucceed already see the new status.
                    if (result != null) {
                        appealStatus.value = result.getStatus()
                        appealSucceed.value = result.isSucceed()
                    }
                }
            })
    }
}
