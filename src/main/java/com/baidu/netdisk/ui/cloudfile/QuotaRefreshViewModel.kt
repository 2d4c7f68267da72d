/*
 * Shows a quota-error dialog whose single button asks for a quota refresh, throttled by timestamps
 * kept in preferences. QuotaErrorConfig supplies the dialog text and the refresh interval. On OK,
 * a tap inside the interval only shows a toast explaining the state. Otherwise the attempt time is
 * stored and CloudFileServiceHelper starts a refresh reporting to a RefreshQuotaResultReceiver.
 * OK, cancel and the top close icon all set refreshResult.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baidu.netdisk.base.storage.config.QuotaErrorConfig
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag

@Tag("QuotaRefreshViewModel")
class QuotaRefreshViewModel : ViewModel() {

    /**
     * Only ever set to true, so it signals that the user finished with the dialog, not whether the
     * refresh succeeded.
     */
    val refreshResult = MutableLiveData<Boolean>()

    fun showQuotaRefreshDialog(activity: Activity) {
        val config = QuotaErrorConfig().reloadFromServer()
        // Read once when the dialog opens. Both the OK-click branch and the button tint below use
        // this snapshot.
        val lastRefreshSuccessTime = AppConfig4.getPreferences().getLong("key_last_refresh_quota_success_time", 0)
        val confirmDialogBuilder = ConfirmDialogBuilder()
        val dialog = confirmDialogBuilder.showSingleButtonDialog(activity,
                activity.resources.getString(R.string.ufo_feedback_quota_error_dialog_title),
                config.quotaErrorDialogContent,
                activity.resources.getString(R.string.ufo_feedback_quota_refresh))
        confirmDialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                // Read at click time, so it reflects the attempt stored by an earlier OK tap.
                val lastRefreshTime = AppConfig4.getPreferences().getLong("key_last_refresh_quota_time")
                val lastRefreshQuotaOverLimitTime = AppConfig4.getPreferences().getLong("key_last_refresh_quota_over_limit_time", 0)
                // Still inside the refresh interval: only tell the user why no new refresh is started
                if ((TimeUtils2.getTime() - lastRefreshTime) <= config.refreshInterval) {
                    // The first matching branch wins. With lastRefreshTime 1000 and success 2000,
                    // the "refreshing" toast shows the interval in minutes, 1,800,000 ms giving
                    // 30. If success is older but over-limit is 1500, the "tomorrow" toast shows.
                    // Otherwise the failure toast shows.
                    when {
                        lastRefreshTime < lastRefreshSuccessTime -> {
                            ToastUtils2.showToast(activity.resources.getString(R.string.ufo_feedback_quota_refreshing,
                                    config.refreshInterval / (1000 * 60)))
                        }
                        lastRefreshTime < lastRefreshQuotaOverLimitTime -> {
                            ToastUtils2.showToast(R.string.ufo_feedback_refresh_quota_tomorrow)
                        }
                        else -> {
                            ToastUtils2.showToast(R.string.ufo_feedback_refresh_quota_failed)
                        }
                    }
                    refreshResult.value = true
                } else {
                    // Stored before the refresh starts, so another tap within the interval lands
                    // in the toast branch above.
                    AppConfig4.getPreferences().putLong("key_last_refresh_quota_time", TimeUtils2.getTime())
                    // Handler() with no arguments binds to the current thread's looper, here the
                    // thread running the click callback.
                    CloudFileServiceHelper.refreshQuota(activity, RefreshQuotaResultReceiver(activity, Handler(), config.refreshInterval))
                }
                refreshResult.value = true
                // Logged for both branches, throttled or not.
                UBCStatistics.onEventStatistics("2639", "self", "click", "help", "capa_refresh", "")
            }

            override fun onCancelBtnClick() {
                refreshResult.value = true
            }
        })
        // Reveals the top close icon and makes it dismiss the dialog itself, since it is not
        // covered by the dialog listener.
        dialog.findViewById<ImageView>(R.id.dialog_top_cancel).run {
            visibility = View.VISIBLE
            setOnClickListener {
                dialog.dismiss()
                refreshResult.value = true
            }
        }
        dialog.findViewById<TextView>(R.id.content_info).gravity = Gravity.LEFT
        // Integer hours since the last success: 5 hours is 18,000,000 / 3,600,000 = 5, and even
        // 23h59m gives 23, so the OK text is tinted. With no success recorded the default 0 makes
        // the gap huge, and no tint is applied.
        if ((TimeUtils2.getTime() - lastRefreshSuccessTime) / (1000 * 60 * 60) < 24) {
            dialog.findViewById<Button>(R.id.dialog_button_ok).setTextColor(
                    activity.resources.getColor(R.color.new_dialog_40p_blue_color))
        }
    }
}
