/*
 * Handles taps and dismissals of tools notifications. A dismissal records statistics for its
 * target source. A tap collapses the status bar and opens the target named in the intent's extra,
 * which is either a transfer tab of HomeActivity or a Router route. Any throwable from that step
 * falls back to opening HomeActivity plainly.
 */
package com.baidu.netdisk.youth.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.sns.util.notification.SnsShareHelper
import com.baidu.netdisk.youth.HomeActivity
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

@Tag("NotificationReceiver")
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (null == intent) {
            return
        }

        when (intent.action) {
            "com.baidu.netdisk.action.tools_notification_dismiss" -> {
                // A missing source is recorded as an empty string rather than skipped.
                val targetSource = intent.getStringExtra("target_source") ?: ""
                ToolsNotificationStatistics.recordDismiss(targetSource)
            }

            "com.baidu.netdisk.action.tools_notification_action" -> {
                val uri = intent.getStringExtra("target_extra") ?: ""
                d(uri)
                // Any Throwable, not only exceptions, is caught, logged and turned into a failure
                // result.
                val result = try {
                    jump(context, uri)
                    success(Unit)
                } catch (throwable: Throwable) {
                    e(throwable)
                    failure(throwable)
                }
                // Fall back to the home page when the target could not be opened
                if (result is Either.Left) {
                    e(result.value)
                    startHomeActivity(context)
                }
            }

            else -> e("error !")
        }
    }

    /**
     * An unrecognized uri is handed to Router.route, and this includes the empty string used when
     * the extra is missing.
     */
    private fun jump(context: Context, uri: String) {
        SnsShareHelper.collapseStatusBar(context)
        d("uri is $uri")
        when (uri) {
            "clk_upload" -> {
                val intent = Intent(BaseApplication.getContext(), HomeActivity::class.java)
                // Example: "clk_upload" opens home tab 1 with transfer tab 1, while "clk_download"
                // opens the same home tab with transfer tab 0.
                intent.putExtra("home_tab_index_extra", 1)
                intent.putExtra("transfer_tab_index_extra", 1)
                // FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's context is not
                // an activity, and CLEAR_TOP removes activities above an existing HomeActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
            "clk_download" -> {
                val intent = Intent(BaseApplication.getContext(), HomeActivity::class.java)
                intent.putExtra("home_tab_index_extra", 1)
                intent.putExtra("transfer_tab_index_extra", 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
            else -> {
                Router.route(uri)
            }
        }
    }

    /**
     * Opens HomeActivity with no tab extras, then collapses the status bar.
     */
    fun startHomeActivity(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        SnsShareHelper.collapseStatusBar(context)
    }
}
