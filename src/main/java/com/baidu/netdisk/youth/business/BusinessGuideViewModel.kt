/*
 * Decides which space-limit guide to present when a caller reports a full-storage case from a
 * fragment or activity. Both public entry points drop null inputs, then share showGuideScene,
 * which exits unless the expand-capacity check reports true. If buying quota is allowed, it opens
 * the purchase flow directly and logs a display event. Otherwise it builds a no-space guide, lets
 * GuideSceneSelector pick a scene and shows that scene on the owner's fragment manager.
 */
package com.baidu.netdisk.youth.business

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.kernel.architecture.display.getString
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.utils.common.isNotTrue
import com.baidu.netdisk.utils.common.isTrue
import com.baidu.netdisk.youth.business.actions.BuySpaceAction
import com.baidu.netdisk.youth.business.actions.GoNetdiskConstants
import com.baidu.netdisk.youth.business.bean.NoSpaceGuideBean
import com.baidu.netdisk.youth.business.scene.GuideSceneSelector
import com.baidu.netdisk.youth.business.statistics.StatisticsConstants
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core.BusinessCoreContext

/**
 * 引导弹窗ViewModel
 */
@Tag("BusinessGuideViewModel")
class BusinessGuideViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 展示广告页Dialog
     */
    fun showGuideForFragment(fragment: Fragment?, vipFrom: String?, subTitle: String?, fileSize: String?) {
        // A null fragment or vipFrom shows nothing; subTitle and fileSize are only logged, so they
        // may be null.
        if (fragment == null || vipFrom == null) {
            return
        }
        val context = fragment.context
        // A fragment without a context shows nothing.
        if (context != null) {
            showGuideScene(vipFrom, subTitle, fileSize,context, fragment)
        }
    }

    fun showGuideForActivity(activity: FragmentActivity?, vipFrom: String?, subTitle: String?, fileSize: String?) {
        if (activity == null || vipFrom == null) {
            return
        }
        // The activity serves as both the context and the lifecycle owner.
        showGuideScene(vipFrom, subTitle, fileSize,activity, activity)
    }

    private fun showGuideScene(vipFrom: String, subTitle: String?, fileSize: String?,context: Context, owner: LifecycleOwner) {
        if (BusinessCoreContext.isExpandCapacity().isNotTrue()) {
            return
        }
        val canBuyQuota = BusinessCoreContext.businessCanBuyQuota().isTrue()
        "$vipFrom $subTitle $fileSize $canBuyQuota".d("showSpaceLimitBusinessGuide")
        val spaceVipFrom = resolveOperateText(vipFrom)
        if (canBuyQuota) {
            val action = BuySpaceAction(context)
            // The raw vipFrom, not the resolved text, goes under the key that BuySpaceAction reads
            // to pick its scene parameter.
            action.attachParam(Bundle {
                "space_from_extra" - vipFrom
            })
            action.performClick()
            UBCStatistics.onEventStatistics(StatisticsConstants.UBC_EVENT_ID, "netdisk", "display", "", StatisticsConstants.SHOW_0_EVENT,"")
            return
        }
        // Example: vipFrom "na_space_full_47" resolves to the upload text and produces the
        // formatted title; any other source falls back to the generic over-limit string.
        val guideTitle =
            if (spaceVipFrom.isNullOrEmpty()) getString(R.string.business_buy_overlimit) else context.getString(
                R.string.business_no_space_title,
                getString(R.string.business_overlimit),
                spaceVipFrom
            )
        val scene = GuideSceneSelector.select(
            NoSpaceGuideBean(
                guideTitle,
                getString(R.string.business_clean_space_or_netdisk),
                R.drawable.icon_no_space,
                vipFrom,
                GoNetdiskConstants.GO_NETDISK_TYPE
            )
        )
        scene?.let {
            // Only FragmentActivity and Fragment owners can show a scene; any other
            // LifecycleOwner, like a null scene, shows nothing.
            when (owner) {
                is FragmentActivity -> scene.show(owner.supportFragmentManager)
                is Fragment -> scene.show(owner.childFragmentManager)
            }
        }
    }

    private fun resolveOperateText(from: String): String? {
        return if (from == "na_space_full_47") {
            getString(R.string.business_operate_upload)
        } else {
            null
        }
    }

}
