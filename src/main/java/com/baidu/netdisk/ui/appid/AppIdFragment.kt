/*
 * Shows a configured web page inside HomeActivity for a limited number of seconds, at most once
 * per calendar day. onViewCreated compares today's formatted date with the stored report date and
 * removes this fragment on a match. Otherwise two delayed main-thread callbacks follow: one reads
 * the config and adds the web fragment, and a later one removes the web fragment and then this
 * host fragment. Removal goes by tag, so both fragments are found only if they were added under
 * the tags in AppIdConstants.
 */
package com.baidu.netdisk.ui.appid

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.baidu.netdisk.appid.AppIdOperationConfig
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.BaseWebViewFragment
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.main.R
import com.torsavio.kotlin.extension.e

/**
 * app id 上报，
 * 页面创建后，再过10s，
 * 会判断配置是否开启，
 * 若开启，app会加载出来一个webview，webview上面有H5页面，
 * 到达配置的时限后，移除该webview
 * @see AppIdOperationConfig
 */

class AppIdFragment : BaseFragment() {

    /**
     * Set only after the web fragment's add is committed, and cleared when it is removed.
     */
    private var webAppIdFragment: BaseWebViewFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appid, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written by AppIdWebViewClient once a page yields an ndut_fmt cookie; if nothing is
        // stored, the comparison fails and the task goes ahead.
        val time = AppConfig4.getInstance().getString(AppIdConstants.SP_KEY_APPID_DATE)
        val currentTime = System.currentTimeMillis()
        if (DateUtils.formatDate(currentTime) == time) {
            //今天已经上报过了，直接destroyFragment
            destroyAppIdFragment()
            return
        }
        // The posted callback is never cancelled, so startAppIdTask re-checks the activity's state
        // before touching fragments.
        Handler(Looper.getMainLooper()).postDelayed({ isStartAppIdTask() }, AppIdConstants.APP_ID_TASK_DELAY)
    }

    private fun isStartAppIdTask() {
        // A missing or unparseable config returns early and leaves this fragment attached.
        val appIdConfig = AppIdHelper().getAppIdConfig() ?: return
        // 0：关闭，2：开启
        when (appIdConfig.switchOpenType) {
            // Any switch value other than 0 or 2 does nothing, so this fragment stays.
            0 -> {
                destroyAppIdFragment()
            }
            2 -> {

                // Exceptions are caught and passed to e(), so a bad config cannot throw out of the
                // main-thread callback.
                try {
                    startAppIdTask(appIdConfig.limitTime)
                } catch (e: Throwable) {
                    e.e()
                }
            }
        }
    }

    /**
     * limitAppIdTime 为webview保留的秒数，<= 0 时不加载
     */
    private fun startAppIdTask(limitAppIdTime: String) {
        val activity = context as? HomeActivity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (TextUtils.isEmpty(limitAppIdTime)) {
            return
        }
        // A non-numeric value such as "abc" falls back to DEFAULT_RETRY_COUNT (3), while "5" gives
        // 5.
        val limitTime = try {
            limitAppIdTime.toInt()
        } catch (e: Throwable) {
            e.e()
            AppIdUrlConfig.DEFAULT_RETRY_COUNT
        }
        // A value of "0" or below returns without showing a page and without removing this
        // fragment.
        if (limitTime <= 0) {
            return
        }
        // limitTime 有默认值了（3秒），不用考虑失败的情况
        val fragment = getAppIdFragment()
        if (fragment == null) {
            return
        }
        val appIdOperationConfig = AppIdHelper().getAppIdConfig() ?: return
        // The config is read again, and an empty url falls back to the built-in page.
        val appIdUrl = if (appIdOperationConfig.url.isNotEmpty()) appIdOperationConfig.url else AppIdUrlConfig.getAppIdUrl()
        val args = Bundle()
        args.putString("extra_url", appIdUrl)
        try {
            // Assigning arguments can throw once the fragment's state is saved; if it does,
            // nothing is added.
            fragment.arguments = args
        } catch (e: Throwable) {
            e.e()
            return
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The page is added under FRAGMENT_TAG so that destroyWebAppIdFragment can find it.
        transaction.add(R.id.fragment_appid, fragment, AppIdConstants.FRAGMENT_TAG)
        // commitAllowingStateLoss lets this run from a delayed callback after state has been
        // saved, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss()
        webAppIdFragment = fragment
        // The limit is in seconds, so a limit of 5 removes the page after 5000 ms.
        Handler(Looper.getMainLooper()).postDelayed({ destroyWebAppIdFragment() }, limitTime * 1000L)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun getAppIdFragment(): BaseWebViewFragment? {
        val activity = context as? HomeActivity

        // A context that is not a HomeActivity gives null, and startAppIdTask then stops.
        activity?.let {
            return AppIdHelper().createWebAppIdFragment(it, object : ITitleChangeCallBack {
                override fun onTitleChange(url: String?, title: String?) {

                }
            }, object : IBaseView {
                // The JS actions reach the hosting activity through this view.
                override fun getActivity(): Activity? {
                    return activity
                }
            }
            )
        }
        return null
    }

    private fun destroyWebAppIdFragment() {
        val activity = context as? HomeActivity
        activity?.let {
            // Cleared first, so getWebView returns null from here on.
            webAppIdFragment = null
            val fragment = activity.supportFragmentManager.findFragmentByTag(AppIdConstants.FRAGMENT_TAG)
            val transaction = activity.supportFragmentManager.beginTransaction()
            fragment?.let {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
            // After the page is removed, the host fragment is removed as well.
            destroyAppIdFragment()
        }

    }

    private fun destroyAppIdFragment() {
        val activity = context as? HomeActivity
        activity?.let {
            // If no fragment carries APPID_FRAGMENT_TAG, an empty transaction is still committed.
            val fragment = activity.supportFragmentManager.findFragmentByTag(AppIdConstants.APPID_FRAGMENT_TAG)
            val transaction = activity.supportFragmentManager.beginTransaction()
            fragment?.let {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    fun getWebView(): WebView? {
        // Null before the page is added and after it is removed.
        return webAppIdFragment?.webView
    }

}
