/*
 * Drives the download trial and speed-up banner. It turns the probationary manager's state
 * callbacks into showing, filling or hiding the DownloadProbationaryView, and tells the host
 * IProbationView whether a trial is running. It also turns banner clicks into manager calls or
 * closures. Two pieces of state link the callbacks: flowDataReady, fed by the data-pack observer,
 * and the cached activeTaskSize, reset by handler message 103. The constructor starts the manager
 * and registers the handler and observers, so destroy must be called to unregister them. Most
 * callbacks go through runOnActivity, so they do nothing once the activity is null or finishing.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.utils.HandlerRegistry
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.component.transfer.caller.ByteDanceRewardAd
import com.baidu.netdisk.component.transfer.caller.DownloadFactoryFacade
import com.baidu.netdisk.component.transfer.caller.DownloadManagerFacade
import com.baidu.netdisk.component.transfer.caller.IncentiveSceneIds
import com.baidu.netdisk.download.base.caller.DataPackCaller
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.vip.account.SvipChecker
import com.baidu.netdisk.transfer.probationary.IProbationary
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView
import com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.xpan.extension.fetchResult
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.util.ToastUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import kotlin.random.Random

/**
 * Presenter for the download probation and speed up feature.
 */
@Tag("ProbationaryPresenter")
class ProbationaryPresenter(iProbationView: IProbationView) : OnProbationaryListener,
    IProbationaryPresenter, OnProbationaryGuideListener {

    /**
     * Host screen; supplies the fragment, the banner view and the page name used as task id.
     */
    private val view: IProbationView = iProbationView

    /**
     * Cached count of active download tasks; NOT_SET makes the next hasRunningTask recount.
     */
    private var activeTaskSize: Int = NOT_SET

    /**
     * Last value from the data-pack observer; while true, message 103 does not turn the trial on
     * and onPreBegin leaves the banner hidden.
     */
    private var flowDataReady: Boolean = false

    /**
     * Null when the fragment is detached or its activity is not a BaseActivity; every
     * runOnActivity call is then skipped.
     */
    val activity: BaseActivity?

    private val purchaseResult = MutableLiveData<CustomResult<Int>>()

    private val transferHandler: Handler

    private val probationaryManager: IProbationary?

    internal fun getProbationaryManager() = probationaryManager

    private val probationaryView: DownloadProbationaryView

    init {
        activity = view.fragment.activity as? BaseActivity
        probationaryManager = DownloadFactoryFacade.createProbationaryManager()
        // Only users who are neither SVIP nor in enterprise space get the reward ad and the
        // listener registration here.
        if (!SvipChecker.isSvip() && !EnterprisePrivilegeHelper.isEnterpriseSpace()) {
            // 用户非企业空间，非大会员
            showRewardAndStart()
        }
        probationaryView = view.probationView
        probationaryView.setOnProbationaryListener(this)
        // Message 103 clears the cached task count so it is recounted, then turns the trial on
        // only while the banner is GONE, leaving a shown banner as it is.
        transferHandler = Handler { message ->
            // 收到该消息后重新统计任务并尝试开启试用
            if (message.what == 103) {
                if (!SvipChecker.isSvip() && !flowDataReady) {
                    d("transferHandler turn on")
                    activeTaskSize = NOT_SET
                    if (probationaryView.visibility == View.GONE) {
                        probationaryManager?.turnOn(false)
                    }
                }
            }
            // Returning true marks every message as handled, including codes other than 103.
            true
        }
        // Registered globally; destroy is the only place it is unregistered.
        HandlerRegistry.registerHandler(transferHandler)

        // Tied to the fragment lifecycle; becoming SVIP closes the manager and hides the banner,
        // while losing SVIP restarts nothing.
        SvipChecker.addIdentityChangeObserver(view.fragment, Observer<Long> {
            if (SvipChecker.isSvip()) {
                hideProbationaryView()
            }
        })
        // flowDataReady is stored before the running check, so it stays current even when a
        // running trial makes the observer return early.
        DataPackCaller.observerFlowData(view.fragment, Observer<Boolean> dataPack@{ hasData ->
            flowDataReady = hasData
            if (probationaryView.isRunning()) {
                // 正在运行
                return@dataPack
            }
            // For example, a non-SVIP user with hasData true gets close and hide; with hasData
            // false and the banner GONE, the trial is turned on with false.
            if (SvipChecker.isSvip() || hasData) {
                d("observerFlowData turn off")
                closeProbationaryManager()
            } else {
                d("observerFlowData turn on")
                if (probationaryView.visibility == View.GONE) {
                    probationaryManager?.turnOn(false)
                }
            }
        })
    }

    override fun destroy() {
        HandlerRegistry.unregisterHandler(transferHandler)
        probationaryManager?.removeListener(this)
    }

    /**
     * Returns true for REQUEST_PURCHASE whatever the result code, so the caller treats it as
     * consumed; only RESULT_OK starts observing the purchase.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_PURCHASE) {
            if (resultCode == Activity.RESULT_OK) {
                observePurchaseResult()
            }
            return true
        }
        return false
    }

    /**
     * Sends the purchase request with its result routed into purchaseResult, and drops earlier
     * observers for this activity first so repeated calls do not stack handlers.
     */
    internal fun observePurchaseResult() {
        runIfNetworkConnected {
            probationaryManager?.sendPurchaseRequest(purchaseResult.fetchResult(Handler(), null))
            purchaseResult.removeObservers(it)
            purchaseResult.observe(it, Observer { result: CustomResult<Int> ->
                val leftDays = if (!result.isFailure) result.value as? Int else null
                if (leftDays != null && leftDays > 0) {
                    probationaryManager?.onPurchaseSuccess()
                } else {
                    ToastUtils2.showToast(R.string.probationary_purchase_server_error)
                }
            })
        }

    }

    private fun showRewardAndStart() {
        runOnActivity {
            if (ByteDanceRewardAd.isDownloadSpeedBytedanceRewardOpen()) {
                ByteDanceRewardAd.showByteDanceReward(it, IncentiveSceneIds.getDownloadListId(), true, true, null)
            }
            probationaryManager?.run {
                addListenerAndStart(this@ProbationaryPresenter, true, false)
                bindListener(this@ProbationaryPresenter)
            }
        }
    }

    override fun onGuideDataReady(guideData: Bundle) {
        d("onGuideDataReady ")
        runSafely {
            // Shown only on the "translist" page and only when not already visible, so the show
            // counter rises once per appearance.
            if (probationaryView.visibility != View.VISIBLE && "translist" == getTaskId()) {
                KernelLog.d(TAG, "onGuideDataReady show: $guideData")
                probationaryView.show()
                "down_probationary_guide_show".updateCount()
                probationaryView.onGuideDataReady(guideData, it)
            }
        }
    }

    /**
     * Not guarded by the activity check, unlike the state callbacks.
     */
    override fun onGuideDismissed() {
        probationaryManager?.turnOn(false)
    }

    override fun onUnusable(isEnterprise: Boolean) {
        KernelLog.d(TAG, "ui onUnusable")
        runSafely {
            // On pages other than "translist" the banner is hidden; in both cases the host is told
            // no trial is running.
            if (getTaskId() != "translist") {
                probationaryView.hide()
            }
            view.onNoProbation()
        }
        "down_probationary_guide_not_show".updateCount("reason_state_unusable")
    }

    override fun onPreBegin(data: Bundle) {
        KernelLog.d(TAG, "ui onPreBegin")
        runSafely {
            // With flow data present the banner stays hidden, but onBegin still fills it.
            if (!flowDataReady) {
                probationaryView.show()
            }
            "down_probationary_guide_show".updateCount()
            probationaryView.onBegin(data, it)
            view.onNoProbation()
        }
    }

    override fun onRunning(data: Bundle, timeLeft: Long, isExpired: Boolean, localSize: String?, percent: Int) {
        KernelLog.d(TAG, "ui onRunning data:$data,time")
        runSafely {
            probationaryView.show()
            "down_probationary_guide_show".updateCount()
            // The banner's onRunning result is passed on to the host.
            view.onProbation(probationaryView.onRunning(data, timeLeft))
        }
    }

    override fun onEnd(data: Bundle, percent: Int) {
        KernelLog.d(TAG, "ui onEnd")
        runSafely {
            var increasePercent = percent
            // Percents above 200 become 180 plus nextInt(50) from a generator seeded with the
            // percent, giving 180 to 229; the same percent always yields the same figure, and
            // values up to 200 pass unchanged.
            if (percent > 200) {
                increasePercent = 180 + Random(increasePercent.toLong()).nextInt(50)
            }
            // True only when the extra is set and the user is not SVIP; a missing extra counts as
            // false.
            val canBuyPrivilege =
                (data.getBoolean("com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY", false) && !SvipChecker.isSvip())
            KernelLog.d(TAG, "privilegeBuyable:$canBuyPrivilege")
            probationaryView.show()
            "down_probationary_guide_show".updateCount()
            "download_speed_can_buy_privilege".updateCount(if (canBuyPrivilege) "1" else "0")
            probationaryView.onEnd(data, increasePercent, canBuyPrivilege, it)
            view.onNoProbation()
            KernelLog.d(TAG, "increase percent:$increasePercent")
        }
    }

    override fun onError() {
        runSafely {
            view.onNoProbation()
            probationaryView.onError()
        }
        "down_probationary_guide_not_show".updateCount("reason_state_error")
    }

    /**
     * Runs without the activity check; the banner is hidden before the manager is closed.
     */
    override fun onCloseClicked() {
        probationaryView.hide()
        probationaryManager?.close()
        KernelLog.d(TAG, "mProbationaryManager.close()")
    }

    override fun onBuyVip(source: String?) {
        // BClosure12 runs with the host fragment only when the activity is alive and the network
        // is connected.
        runWithFragment(BClosure12(this))
    }

    override fun onOpenLink(link: String?) {
        // A null link is ignored.
        if (link != null) {
            runOnActivity(BClosure7(link))
        }
    }

    override fun onOpenBusiness(value: String?) {
        runOnActivity(BClosure10(this, value))
    }

    override fun onBuyDataPack(url: String?) {
        d("onBuyDataPack: url:$url")
        runWithFragment(BClosure9(url))
    }

    /**
     * The order of checks matters: network first, then the overdue dialog, then the task check,
     * and only then begin.
     */
    override fun onBeginSpeedClicked(isOverdueVip: Boolean) {
        runIfNetworkConnected {
            if (isOverdueVip) {
                showOverdueDialog(it)
                return@runIfNetworkConnected
            }
            if (!hasRunningTask()) {
                ToastUtils2.showToast(R.string.probationary_no_download_task_tips)
                return@runIfNetworkConnected
            }
            probationaryManager?.begin()
        }
    }

    /**
     * Counts lazily; after a reset a count of 3 is cached and gives true, while a cached 0 stays 0
     * until message 103 resets it, because only negative values trigger a recount.
     */
    override fun hasRunningTask(): Boolean {
        if (activeTaskSize < 0) {
            activeTaskSize = DownloadManagerFacade.getAllActiveTaskSize()
        }
        return activeTaskSize > 0
    }

    private fun runOnActivity(run: (FragmentActivity) -> Unit) {
        // Skipped when the activity is null or finishing.
        activity?.takeIf { !it.isFinishing }?.run(run)
    }

    /**
     * Same activity guard, with the block wrapped in BClosure5.
     */
    private fun runSafely(run: (FragmentActivity) -> Unit) {
        runOnActivity(BClosure5(run))
    }

    /**
     * When offline, a toast is shown instead of running the block.
     */
    private fun runIfNetworkConnected(run: (FragmentActivity) -> Unit) {
        runOnActivity {
            if (NetworkState.isConnected(activity)) {
                run(it)
            } else {
                ToastUtils2.showToast(activity, R.string.network_exception_message)
            }
        }
    }

    /**
     * Adds the activity and network guards, then hands over the host fragment rather than the
     * activity.
     */
    private fun runWithFragment(run: (Fragment) -> Unit) {
        runIfNetworkConnected {
            run(view.fragment)
        }
    }

    override fun onOpenPage(value: String?) {
        runWithFragment(BClosure11(this, value))
    }

    /**
     * Cancel resumes the trial with turnOn(false); OK goes through onBuyVip, which checks the
     * network again.
     */
    private fun showOverdueDialog(activity: FragmentActivity) {
        val listener = object : DialogCtrListener {
            override fun onCancelBtnClick() {
                probationaryManager?.turnOn(false)
            }

            override fun onOkBtnClick() {
                onBuyVip(null)
            }
        }
        val builder = DialogBuilder()
        builder.buildDialog(
            activity, activity.getString(R.string.overdue_title),
            activity.getString(R.string.buy_vip_title),
            activity.getString(R.string.button_buy_vip),
            activity.getString(R.string.button_cancel)
        )
        builder.setOnDialogCtrListener(listener)
    }

    /**
     * Same body as hideProbationaryView; this internal one is reached through BClosure10x2.
     */
    internal fun closeProbationaryManager() {
        runOnActivity {
            probationaryManager?.close()
            probationaryView.hide()
        }
    }

    /**
     * Used by the SVIP identity observer.
     */
    private fun hideProbationaryView() {
        runOnActivity {
            probationaryManager?.close()
            probationaryView.hide()
        }
    }

    /**
     * Same guards as onBeginSpeedClicked, but it hides the banner and turns the trial on with true
     * instead of calling begin.
     */
    override fun onContinueProbationary(isOverdueVip: Boolean) {
        runIfNetworkConnected {
            if (isOverdueVip) {
                showOverdueDialog(it)
                return@runIfNetworkConnected
            }
            if (!hasRunningTask()) {
                ToastUtils2.showToast(R.string.probationary_no_download_task_tips)
                return@runIfNetworkConnected
            }
            probationaryView.hide()
            probationaryManager?.turnOn(true)
            KernelLog.d(TAG, "onContinueProbationary mProbationaryManager.turnOn()")
        }
    }

    override fun onPurchaseClicked() {
        "speed_download_reward_click".updateCount()
        runOnActivity(BClosure24(this))
    }

    /**
     * The page name is compared with "translist" to decide banner visibility.
     */
    override fun getTaskId(): String = view.pageName()

    override fun onSkinChanged() {
        probationaryView.resetSkin()
    }

    companion object {

        private const val TAG = "ProbationaryPresenter"

        /**
         * Negative, so that hasRunningTask's below-zero test triggers a recount.
         */
        private const val NOT_SET = -1

        /**
         * Matched in onActivityResult to recognise the purchase result.
         */
        private const val REQUEST_PURCHASE = 10

    }
}
