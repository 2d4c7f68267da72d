/*
 * Entry point for showing the space-limit guide from an activity; a null activity gives no view
 * model, so nothing happens.
 */
package com.baidu.netdisk.youth.business

import androidx.fragment.app.FragmentActivity

/**
 * 容量超限广告启动器
 */
class SpaceLimitGuideLauncher {

    /**
     * 展示引导弹窗
     */
    fun showSpaceLimitGuideDialog(activity: FragmentActivity?, vipFrom: String?, subTitle: String?, fileSize: String?) {
        BusinessGuideViewModels.getViewModel(activity)?.showGuideForActivity(activity, vipFrom, subTitle,fileSize)
    }
}
