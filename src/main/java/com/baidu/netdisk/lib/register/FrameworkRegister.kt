/*
 * Connects the framework layer's four extension points (account, lifecycle, device, widget) to app
 * singletons. Each provider lambda builds a new anonymous object per invocation. Every method
 * forwards to AccountUtils, analytics, AppConfig2, network or drawable helpers, so these objects
 * hold no state of their own. The only captured value is application, and every call that needs a
 * Context uses its applicationContext. That keeps the context from being tied to a single
 * Activity. registerFramework must run before framework code asks for any of these providers.
 */
package com.baidu.netdisk.lib.register

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.ResultReceiver
import androidx.fragment.app.Fragment
import com.baidu.mobstat.StatService
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.constant.AccountErrorCodes
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.dialog.AppDialogHelper
import com.baidu.netdisk.framework.FrameworkAccount
import com.baidu.netdisk.framework.FrameworkDevice
import com.baidu.netdisk.framework.FrameworkLifecycle
import com.baidu.netdisk.framework.FrameworkWidget
import com.baidu.netdisk.framework.setFrameworkAccountProvider
import com.baidu.netdisk.framework.setFrameworkDeviceProvider
import com.baidu.netdisk.framework.setFrameworkLifecycleProvider
import com.baidu.netdisk.framework.setFrameworkWidgetProvider
import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.statistics.PageStatistics
import com.baidu.netdisk.statistics.StatisticsReporter
import com.baidu.netdisk.ui.view.widget.SvgDrawableLoader
import com.bralatec.themeskin.ThemeUtil

fun registerFramework(application: Application) {
    setFrameworkAccountProvider({
        object : FrameworkAccount {

            /**
             * A null bduss or uid from AccountUtils becomes an empty string. Framework callers
             * therefore never receive null, but they cannot tell "missing" from "empty".
             */
            override fun getBduss(): String {
                return AccountUtils.getInstance().bduss ?: ""
            }

            override fun getUid(): String {
                return AccountUtils.getInstance().uid ?: ""
            }

            override fun isLogin(): Boolean {
                return AccountUtils.getInstance().isLogin()
            }

            override fun isAccountError(errorCode: Int): Boolean {
                return AccountErrorCodes.isAccountErrorCode(errorCode)
            }
        }
    })

    setFrameworkLifecycleProvider({
        object : FrameworkLifecycle {
            /**
             * The fragment's simple class name is the page key. onFragmentPause sends the same
             * name to onPageEnd, so each resume and its pause form one matching start/end pair for
             * StatService.
             */
            override fun onFragmentResume(activity: Activity?, fragment: Fragment) {
                var fragmentName = fragment.javaClass.simpleName
                StatService.onPageStart(application.applicationContext, fragmentName)
                if (Logger2.isDebug()) {
                    Logger2.d("BaseFragment", "Fragment Name=$fragmentName")
                }
            }

            override fun onFragmentPause(activity: Activity?, fragment: Fragment) {
                var fragmentName = fragment.javaClass.simpleName
                StatService.onPageEnd(application.applicationContext, fragmentName)
            }

            /**
             * Every app-active notification records two separate events, one under each name.
             */
            override fun onAppActive(activity: Activity) {
                PageStatistics.recordEvent("app_all_active")
                PageStatistics.recordEvent("app_active")
            }

            override fun onShowCloseDialog(activity: Activity) {
                // When the helper invokes this listener, the dialog and button arguments are
                // ignored and the whole application is closed.
                AppDialogHelper.showCloseAppDialog(activity) { dialog: DialogInterface, which: Int ->
                    OldBaseActivity.closeApplication()
                }
            }

            override fun reportSkinStatus() {
                val isDarkMode = ThemeUtil.isNightMode(application.applicationContext)
                if (!isDarkMode) {
                    StatisticsReporter.reportEvent("skin_start_by_dark")
                }
            }

        }
    })

    setFrameworkDeviceProvider({
        object : FrameworkDevice {

            /**
             * Each write is followed by its own asyncCommit. Several puts in a row each schedule a
             * commit, and a read made before the commit finishes goes through AppConfig2's
             * in-memory value.
             */
            override fun putConfigInt(key: String, value: Int) {
                AppConfig2.getInstance().putInt(key, value)
                AppConfig2.getInstance().asyncCommit()
            }


            override fun getConfigInt(key: String, defaultValue: Int): Int {
                return AppConfig2.getInstance().getInt(key, defaultValue)
            }

            override fun checkNetwork(
                context: Context,
                resultReceiver: ResultReceiver?
            ): Boolean {
                // The result and any use of resultReceiver come entirely from NetworkErrorHandler.
                // Nothing is added here.
                return NetworkErrorHandler.checkNetwork(context, resultReceiver)
            }

        }
    })

    setFrameworkWidgetProvider({
        object : FrameworkWidget {
            /**
             * Drawables are loaded through the SVG loader with the application context, so
             * resources resolve against the app-level configuration.
             */
            override fun loadDrawable(resId: Int): Drawable {
                return SvgDrawableLoader.getDrawable(application.applicationContext, resId)
            }

        }
    })
}
