/*
 * Runs as a BackgroundTask before uploading the activity's current selection and first checks,
 * through ShareSafeNoticeHelper, whether a safety notice must be shown. If a notice is needed, the
 * upload starts only from the dialog's callback. Otherwise it starts at once on the UI thread.
 * Either way, uploadFiles runs only while the activity is neither finishing nor destroyed.
 */
package com.baidu.netdisk.ui.localfile.upload

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper

/**
 * 检查提示安全分享信息任务
 */
class UploadCheckTask(private val activity: UploadLocalPhotoActivity, name: String)
    : BackgroundTask(name) {

    override fun performExecute() {
        // With no current selection, nothing is checked and no upload starts.
        if (activity.mCurrentSel == null) return
        val helper = with(ShareSafeNoticeHelper) {
            ShareSafeNoticeHelper(activity, this.fromCloudFile(activity.mCurrentSel!!))
        }
        helper.noticeText = activity.getString(R.string.upload)
        if (helper.checkShareNotice()) {
            helper.showNoticeDialog {
                // Checked before posting and again inside the runnable, since the activity can
                // finish between the two.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.uploadFiles()
                        }
                    }
                }
            }
        } else {
            activity.runOnUiThread {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.uploadFiles()
                }
            }
        }
    }
}
