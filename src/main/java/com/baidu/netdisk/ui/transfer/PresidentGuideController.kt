/*
 * Shows the president guide through the given ViewStub when SvipChecker.isNearOutServiceUser emits
 * true. showGuideIfNeeded checks the hosting activity and tab, then attaches a
 * PresidentGuideObserver to the check's LiveData, bound to the fragment's view lifecycle. The
 * observer hands the cluster name, wrapped as JSON, to BusinessGuideCaller together with the guide
 * type and stub. It then unsubscribes.
 */
package com.baidu.netdisk.ui.transfer

import android.content.Context
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.business.extension.createJsonObject
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller
import com.baidu.netdisk.transfer.vip.account.SvipChecker
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

class PresidentGuideController(private val viewStud: ViewStub) {

    private fun showGuideWhenReady(cluster: String, context: Context, guideType: Int, fragment: Fragment) {
        // The check always uses PRESIDENT_GUIDE_TYPE, while the guideType argument only reaches
        // the observer; a null LiveData means nothing is observed.
        SvipChecker.isNearOutServiceUser(context, cluster, GuideConstants.PRESIDENT_GUIDE_TYPE)?.let { liveData ->
            liveData.observe(fragment.viewLifecycleOwner, PresidentGuideObserver(liveData, this, cluster, fragment, guideType))
        }
    }

    fun showGuideIfNeeded(fragment: Fragment) {
        val context = fragment.context ?: return
        val activity = fragment.activity as? TransferListTabActivity
        // A host that is not a TransferListTabActivity casts to null, which never equals 0, so the
        // guide is considered only on tab 0.
        if (activity?.mCurrentIndex == 0) {
            val cluster = AccountContext.productSVipName().orEmpty()
            showGuideWhenReady(cluster, context, 52, fragment)
        }
    }

    // Shows the guide once the check reports true, then stops observing.
    class PresidentGuideObserver(
        private val liveData: LiveData<Boolean>,
        private val controller: PresidentGuideController,
        private val cluster: String,
        private val fragment: Fragment,
        private val guideType: Int,
    ) : Observer<Boolean> {
        /**
         * A null or false value also unsubscribes, so each showGuideIfNeeded call makes at most
         * one display attempt.
         */
        override fun onChanged(result: Boolean?) {
            if (result == true) {
                val json = createJsonObject { GuideConstants.CLUSTER_KEY - cluster }
                BusinessGuideCaller.showPresidentGuide(fragment, guideType, json, controller.viewStud)
            }
            liveData.removeObserver(this)
        }
    }
}
