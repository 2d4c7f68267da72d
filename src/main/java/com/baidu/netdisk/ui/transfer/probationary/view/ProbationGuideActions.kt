/*
 * Chooses which guide buttons to show and hands the final list to one callback. Early exits fall
 * back to a single default button. Otherwise the list may lose a coupon button and, after a check
 * of remaining incentive-video uses, an incentive button.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.baidu.netdisk.component.transfer.caller.IncentiveSceneIds
import com.baidu.netdisk.component.transfer.caller.IncentiveVideoCaller
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.ProbationGuideData

private const val MAX_ACTIONS = 3

/**
 * 把 [ProbationGuideData.buttons] 映射为实际显示的动作列表，再通过 [onAction] 回调。
 *
 * @param keepCoupon 为 false 时移除第一个优惠券按钮
 * @param onAction 回调收到的列表非空：没有可用按钮时退回默认按钮
 */
fun dispatchGuideActions(
    data: ProbationGuideData?,
    activity: FragmentActivity,
    keepCoupon: Boolean,
    onAction: (List<GuideActionBean>) -> Unit
) {
    // 默认按钮：没有可显示的按钮时使用
    val baseline = listOf(GuideActionBean.defaultAction(activity))
    if (data == null || data.buttons.isNullOrEmpty()) {
        onAction(baseline)
        return
    }

    // 免费 / 激励类按钮超过一个时只显示默认按钮
    val freeCount = data.buttons?.filter { it.free() || it.incentive() }?.size ?: 0
    if (freeCount > 1) {
        onAction(baseline)
        return
    }

    val actions = data.buttons?.toMutableList()
    if (!keepCoupon && actions != null) {
        actions.remove(actions.firstOrNull { it.buyCoupon() })
    }

    val incentive = actions?.firstOrNull { it.incentive() }
    if (actions != null && incentive != null) {
        // 查询激励视频剩余次数，无剩余时移除激励按钮
        IncentiveVideoCaller.getRemains(
            activity,
            IncentiveSceneIds.getDownloadListId(),
            Observer<Boolean> { hasRemains ->
                if (!hasRemains) {
                    actions.remove(incentive)
                }
                // Here onAction runs inside the observer, not before the function returns. For
                // example, buttons [coupon, incentive] with keepCoupon false and no remaining uses
                // leave an empty list, so the default button is sent.
                onAction(if (actions.isEmpty()) baseline else actions)
            }
        )
    } else {
        onAction(if (actions.isNullOrEmpty()) baseline else actions)
    }
}
