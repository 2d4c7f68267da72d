/*
 * Drives a weakly held ISafeBoxView from two sources. Local broadcasts refresh the badge, choose a
 * display routine by their mode extra, then set the displayed flag in AppConfig4. requestQuota
 * fetches the quota, and the nested receiver formats remaining or over-limit text and runs
 * SafeBoxQuotaNotifier. The server-supplied config feeds every tip text and gates the badge and
 * the request.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.safebox.secondpwd.safebox.guide.SafeBoxQuotaNotifier
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.secondpwd.safebox.SafeBoxSpaceInfoConfig
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.utils.common.isTrue
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.lang.ref.WeakReference
import java.text.DecimalFormat

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

@Tag("SafeBoxPresenter")
class SafeBoxPresenter {

    /**
     * Parsed once per presenter from the server config value; if it is null, tips reach the view
     * as null and requestQuota returns early.
     */
    private var config: SafeBoxSpaceInfoConfig? = SafeBoxSpaceInfoConfig(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG))

    private val receiver = SafeBoxStateReceiver()

    /**
     * Weak, so the presenter does not keep the view alive; every view call uses get()?. and
     * becomes a no-op once the view is gone.
     */
    private val mReference: WeakReference<ISafeBoxView>

    constructor(reference: WeakReference<ISafeBoxView>) {
        this.mReference = reference
        // Registration happens only if the view still exists at construction; otherwise no
        // broadcast reaches this presenter.
        reference.get()?.let {
            LocalBroadcastManager.getInstance(it.activity)
                    .registerReceiver(receiver, IntentFilter("update_safebox_space_info_action"))
        }
    }

    private inner class SafeBoxStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            // A missing mode defaults to 0, which matches no branch, so only the badge refresh and
            // the flag take effect.
            val mode = intent.getIntExtra("safe_box_guide_mode", 0)
            val vipType = intent.getStringExtra("safe_box_guide_vip_type")
            "MODE:$mode, vipType:$vipType".d()

            // refresh badge
            refreshSafeBoxBadge()
            when (mode) {
                1 -> showInfoOnFirstOpen(vipType)
                2 -> showInfoOnRefresh(vipType)
                8 -> showDisabledState()
                16 -> showEnabledState()
            }
            // Set after every broadcast, so any later mode 1 or 2 broadcast takes the
            // nonFirstGuideTip branch.
            AppConfig4.getInstance().putBoolean(FIRST_DISPLAY_SAFEBOX_INFO, true)
        }
    }

    /**
     * Shows the badge with capacityDetailLink as text only when spaceIconTip is 1; a null config
     * or any other value hides it.
     */
    private fun refreshSafeBoxBadge() {
        config?.let {
            if (it.spaceIconTip == 1) {
                it.capacityDetailLink.let { text -> mReference.get()?.setBadge(true, text) }
                return
            }
        }
        mReference.get()?.setBadge(false, "")
    }

    /**
     * Before the flag is set the hint is notDisturbTip, afterwards nonFirstGuideTip; VIP info is
     * set only for vip or svip, and the panel shows collapsed.
     */
    private fun showInfoOnFirstOpen(vipType: String?) {
        if (AppConfig4.getInstance().getBoolean(FIRST_DISPLAY_SAFEBOX_INFO)) {
            mReference.get()?.setHintText(config?.nonFirstGuideTip, Color.parseColor("#999999"))
        } else {
            mReference.get()?.setHintText(config?.notDisturbTip, Color.parseColor("#999999"))
        }
        if (vipType == "vip" || vipType == "svip") {
            mReference.get()?.setVipInfo(true, config?.respectFeelTip)
        }
        mReference.get()?.setSpaceVisible(true)
        mReference.get()?.expandSafeBoxSpaceInfo(false)
    }

    /**
     * Like the first-open path, but the pre-flag hint is vipGuideFirstTip and the panel expands.
     */
    private fun showInfoOnRefresh(vipType: String?) {
        if (vipType == "vip" || vipType == "svip") {
            mReference.get()?.setVipInfo(true, config?.respectFeelTip)
        }
        if (AppConfig4.getInstance().getBoolean(FIRST_DISPLAY_SAFEBOX_INFO)) {
            mReference.get()?.setHintText(config?.nonFirstGuideTip, Color.parseColor("#999999"))
        } else {
            mReference.get()?.setHintText(config?.vipGuideFirstTip, Color.parseColor("#999999"))
        }
        mReference.get()?.setSpaceVisible(true)
        mReference.get()?.expandSafeBoxSpaceInfo(true)
    }

    /**
     * Disabled and enabled states differ only in collapsing versus expanding the panel.
     */
    private fun showDisabledState() {
        mReference.get()?.setHintText(config?.vipButtonTip, Color.parseColor("#CA963B"))
        mReference.get()?.setSpaceVisible(true)
        mReference.get()?.expandSafeBoxSpaceInfo(false)
        mReference.get()?.setVipInfo(false, "")
    }

    private fun showEnabledState() {
        mReference.get()?.setHintText(config?.vipButtonTip, Color.parseColor("#CA963B"))
        mReference.get()?.setSpaceVisible(true)
        mReference.get()?.expandSafeBoxSpaceInfo(true)
        mReference.get()?.setVipInfo(false, "")
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    fun requestQuota() {
        if (config?.switchOn != 1) {
            return
        }
        CloudFileServiceHelper.requestSafeBoxQuota(mReference.get()?.activity,
                GetQuotaResultReceiver(this, Handler(), null), 1, 1)
    }

    private class GetQuotaResultReceiver(reference: SafeBoxPresenter, handler: Handler, callback: ReceiverCallback?)
        : BaseResultReceiver<SafeBoxPresenter>(reference, handler, callback) {

        override fun onSuccess(reference: SafeBoxPresenter, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            // Lets the Bundle unmarshal the Quota parcelable with the right class loader.
            resultData?.classLoader = Quota::class.java.classLoader
            val quota = resultData?.getParcelable<Quota>("com.torsavio.RESULT")
            quota ?: return
            "quota: $quota".d()
            // Logged before the total check, so a zero box total is still recorded.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("hidden_quota_use",
                    quota.sboxTotal.toString(), quota.sboxUsed.toString())
            // A box total of 0 or less skips both the space text and the notifier.
            if (quota.sboxTotal <= 0) {
                return
            }
            // 显示提醒
            showSpace(reference, quota)

            // 处理通知
            reference.mReference?.get()?.activity?.applicationContext?.apply {
                // Runs only while the view and its activity are still reachable.
                SafeBoxQuotaNotifier(quota, this).runProcessors()
            }
        }

        /**
         * Shows the panel collapsed without animation and sets no space text; the result comes
         * from the base class.
         */
        override fun onFailed(reference: SafeBoxPresenter, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            reference.mReference?.get()?.setSpaceVisible(true)
            reference.mReference?.get()?.expandSafeBoxSpaceInfo(false, false)
            return super.onFailed(reference, errType, errno, resultData)
        }

        private fun showSpace(reference: SafeBoxPresenter?, quota: Quota) {
            val info = StringBuilder()
            if (quota.sboxTotal <= 0) return
            // Same cap as getSafeBoxLimitSpace.
            val total: Long = if (AccountContext.isMember().isTrue()) {
                quota.total
            } else {
                Math.min(quota.sboxTotal, quota.total - quota.used + quota.sboxUsed)
            }
            // Needs room in both the box and the overall quota. Members see overall free space,
            // others cap minus box usage: total 2000, used 1500, sboxTotal 1000, sboxUsed 200
            // gives cap 700 and 剩余 500/700.
            if (quota.sboxUsed < quota.sboxTotal && quota.total > quota.used) {
                info.append("剩余 ")
                if (AccountContext.isMember().isTrue()) {
                    info.append(CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(quota.total - quota.used))
                } else {
                    info.append(CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(total - quota.sboxUsed))
                }
                info.append("/").append(CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(total))
                reference?.mReference?.get()?.setSpaceInfo(info.toString())
            } else {
                // When used exceeds total, the denominator is sboxTotal minus the overflow,
                // floored at 0; e.g. sboxTotal 1000, used 2300, total 2000 gives 700.
                val totalSize = if (quota.total >= quota.used) total
                else (quota.sboxTotal - quota.used + quota.total).coerceAtLeast(0)
                info.append("已使用 ")
                info.append(CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(quota.sboxUsed))
                info.append("/")
                    .append(CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(totalSize))

                // Whole-number percent of sboxUsed over totalSize, e.g. 1000/1000 gives 100% 容量超限;
                // a zero denominator omits the percent.
                val prefix = if (totalSize > 0) "  ${DecimalFormat("######0").format(quota.sboxUsed * 1f / totalSize * 100)}% 容量超限"
                else "  容量超限"

                info.append(prefix)
                // The span covers the appended suffix, located by searching the built text.
                val sStart = info.indexOf(prefix)
                val sEnd = sStart + prefix.length
                val spannableString = SpannableString(info.toString())
                spannableString.setSpan(ForegroundColorSpan(Color.RED), sStart, sEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Size 8 is in dp because the second argument is true.
                spannableString.setSpan(AbsoluteSizeSpan(8, true), sStart, sEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                reference?.mReference?.get()?.setSpaceInfo(spannableString)
            }
        }

    }
}
