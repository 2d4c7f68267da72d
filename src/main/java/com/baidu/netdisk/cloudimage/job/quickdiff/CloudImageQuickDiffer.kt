/*
 * Decides for one uid whether the cloud image and video quick diff may run, and lets a source fall
 * back for the rest of the process. isEnabled requires a logged-in session whose current uid
 * equals this uid, the config switch and no earlier markFailed for that source. Failure flags live
 * in the process-wide map from QuickDiffCache, keyed by source followed by uid. The cancel methods
 * broadcast only while their source is enabled, and getDiffTask hands out a task only until the
 * matching success flag is set.
 */
package com.baidu.netdisk.cloudimage.job.quickdiff

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.cloudfile.service.job.quickdiff.QuickDiffTask
import com.baidu.netdisk.cloudfile.service.job.quickdiff.Type
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.UserSession
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.log.Logger2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.w

@Tag("CloudImageQuickDiffer")
class CloudImageQuickDiffer(val uid: String) {

    /**
     * An empty uid never counts as another account.
     */
    private fun isOtherAccount(uid: String) =
        !TextUtils.isEmpty(uid) && uid != AccountManager.getInstance().currentUid

    /**
     * True when logged out, or when uid is non-empty and differs from the current one. For
     * example, a logged-in session with uid "" gives false.
     */
    fun shouldDiff() = !UserSession.getInstance().isLoggedIn || isOtherAccount(uid)

    /**
     * Unlike shouldDiff, an empty uid fails the equality check here. When the switch is unset,
     * Logger2.isDebug() is passed as its default value.
     */
    fun isEnabled(from: String) = UserSession.getInstance().isLoggedIn &&
            uid == AccountManager.getInstance().currentUid &&
            AppConfig4.getInstance().getBoolean(
                "key_cloud_image_quick_diff_switch",
                Logger2.isDebug()
            ) && isAllowedFor(from)

    // A source stays allowed until it has been marked as failed for this uid
    private fun isAllowedFor(from: String) = getCache()[from + uid] ?: true

    /**
     * The key joins source and uid with no separator, so "video" and "7" give "video7". Nothing
     * here sets the flag back to true, so the source stays disabled for this uid while the process
     * lives.
     */
    fun markFailed(from: String) {
        getCache()[from + uid] = false
        "$from$uid 失败回退".w()
    }

    /**
     * Yields sendBroadcast's Boolean result when enabled, otherwise false without sending
     * anything.
     */
    fun cancelImageDiff(context: Context) =
        if (isEnabled("image")) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("com.baidu.netdisk.action.cancel_cloud_image_quick_diff")
            )
        } else false

    fun cancelVideoDiff(context: Context) =
        if (isEnabled("video")) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("com.baidu.netdisk.action.cancel_cloud_video_quick_diff")
            )
        } else false

    /**
     * Only "image" and "video" are matched, each until its success flag is set. Any other source
     * gives null. Otherwise it returns whatever beginFullStats() returns on a new task.
     */
    fun getDiffTask(from: String) = when {
        "image" == from && !AppConfig4.getInstance().getBoolean("has_diffed_cloud_image_success") ->
            QuickDiffTask(Type.Image).beginFullStats()
        "video" == from && !AppConfig4.getInstance().getBoolean("has_diffed_cloud_video_success") ->
            QuickDiffTask(Type.Video).beginFullStats()
        else -> null
    }

}
