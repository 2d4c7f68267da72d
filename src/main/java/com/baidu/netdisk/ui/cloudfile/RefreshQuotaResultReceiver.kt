package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.constant.PCSErrorCode
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.misc.FileListPreferenceKeys
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.service.BaseExtras
import com.baidu.netdisk.kernel.service.BaseStatus
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.TimeUtils2

/**
 * RefreshQuotaJob's answer to the quota refresh dialog: a success or a refusal for calling too
 * often (PCSErrorCode.BUSY, its errno under BaseExtras.RESULT) is stored with its time, which the
 * dialog reads to answer taps within [refreshInterval]; each outcome is told in a toast.
 */
class RefreshQuotaResultReceiver(
    activity: Activity,
    handler: Handler,
    private val refreshInterval: Long
) : ResultReceiver(handler) {

    private val resources = activity.resources

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val preferences = AppConfig4.getPreferences()
        when {
            resultCode == BaseStatus.SUCCESS -> {
                preferences.putLong(FileListPreferenceKeys.lastRefreshQuotaSuccessTime, TimeUtils2.getTime())
                ToastUtils2.showToast(resources.getString(R.string.ufo_feedback_quota_refreshing, refreshInterval / (1000 * 60)))
            }
            resultData?.getInt(BaseExtras.RESULT) == PCSErrorCode.BUSY -> {
                preferences.putLong(FileListPreferenceKeys.lastRefreshQuotaOverLimitTime, TimeUtils2.getTime())
                ToastUtils2.showToast(R.string.ufo_feedback_refresh_quota_tomorrow)
            }
            else -> ToastUtils2.showToast(R.string.ufo_feedback_refresh_quota_failed)
        }
    }
}
