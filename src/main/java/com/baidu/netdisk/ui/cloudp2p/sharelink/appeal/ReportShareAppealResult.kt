/*
 * Result of one share appeal report: whether it succeeded, and the returned appeal status, which
 * ShareAppealResultObserver leaves null on failure.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.appeal

import com.baidu.netdisk.shareappeal.ShareAppealStatus

/**
 * 分享举报结果
 */
data class ReportShareAppealResult(private val isSucceed: Boolean, private val data: ShareAppealStatus?) {
    /**
     * 操作是否成功
     */
    fun isSucceed(): Boolean {
        return isSucceed
    }

    /**
     * 请求申诉后的申诉状态
     */
    fun getStatus(): ShareAppealStatus? {
        return data
    }
}
