/*
 * Turns upload and download task statistics into status-bar notifications and app-wide broadcasts.
 * The caller feeds counts into isAllTaskDone, which either takes the running path or the done
 * path. Each path formats localized title and text strings, packs them with the counts into a
 * Bundle, and posts it to a handler bound to the main looper. The handler then builds or updates
 * the notification on that thread. The cached rateText and lastRateUpdateTime are shared by the
 * running path, which throttles speed text, and the done path, which resets them.
 */
package com.baidu.netdisk.youth.transfer;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.notification.NotificationUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.MessageFormat;
import java.util.List;

/**
 * 在通知栏显示运行中和停止的统计信息.
 *
 */
public class TransferNotification implements OnTransferNotificationListener {

    private static final String TAG = "";

    private static final int MSG_IDLE = 1000;

    /**
     * Message codes that select the handler branch: running or done, each for upload or download.
     */
    private static final int WHAT_UPLOAD_RUNNING = 1001;

    private static final int WHAT_DOWNLOAD_RUNNING = 1002;

    private static final int WHAT_UPLOAD_DONE = 1003;

    private static final int WHAT_DOWNLOAD_DONE = 1004;

    /**
     * Bundle keys shared by the send methods and the handler, so a key renamed on one side must
     * also change on the other.
     */
    private static final String KEY_CONTENT_TITLE = "content_title";

    private static final String KEY_CONTENT_TEXT = "content_text";

    private static final String KEY_FAILED_COUNT = "failed_count";

    private static final String KEY_SHOW_INCREASE_ICON = "show_increase_icon";

    private static final String KEY_SHOW_SECURITY_SCAN = "show_security_scan";

    private static final String KEY_TASK_COUNT = "task_count";

    private static final String KEY_TASK_RUNNING_COUNT = "task_running_count";

    private static final String KEY_TASK_FINISH_COUNT = "task_finish_count";

    private static final String KEY_TASK_PAUSE_COUNT = "task_pause_count";

    private static final String KEY_TASK_RATE = "task_rate";

    public static final String TASK_NOTIFICATION_CANCEL_KEY = "TASK_NOTIFICATION_CANCEL_KEY";

    /**
     * Formatted speed text that is reused between refreshes so the shown rate changes at most
     * about once a second; it is null after a done notification.
     */
    private String rateText;

    /**
     * Wall-clock time in milliseconds when rateText was last rebuilt; 0 forces a rebuild on the
     * next running update.
     */
    private long lastRateUpdateTime;

    /**
     * Bound to the main looper, so notification work runs on the UI thread whichever thread calls
     * isAllTaskDone.
     */
    private final Handler handler = new NotificationHandler(this, Looper.getMainLooper());

    /**
     * Receives the running notification so it can be shown in the foreground; it may be null, and
     * the handler checks for that before each use.
     */
    private final ITaskActivable taskActivable;

    /**
     * Holds its TransferNotification through WeakFragmentHandler, so the reference passed to
     * handleReferencedMessage may be null and is checked there.
     */
    private static class NotificationHandler extends WeakFragmentHandler<TransferNotification> {

        public NotificationHandler(final TransferNotification reference) {
            super(reference);
        }

        public NotificationHandler(final TransferNotification reference, final Looper looper) {
            super(reference, looper);
        }

        @Override
        protected void handleReferencedMessage(final TransferNotification reference, final Message msg) {

            // Does nothing when AccountUtils reports an empty value from getBduss, so no
            // notification is shown in that state.
            if (TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                return;
            }

            if (reference == null || msg == null) {
                return;
            }

            // Defaults are used when the message carries no Bundle; an empty contentText then
            // makes both running branches skip their update.
            String contentTitle = "";
            String contentText = "";
            int failedCount = 0;
            boolean showIncreaseIcon = false;
            boolean showSecurityScan = false;
            int taskCount = 0;
            int taskRunningCount = 0;
            int taskFinishedCount = 0;
            int taskPauseCount = 0;
            String rate = "";

            Bundle bundle = msg.getData();
            if (bundle != null) {
                contentTitle = bundle.getString(KEY_CONTENT_TITLE);
                contentText = bundle.getString(KEY_CONTENT_TEXT);
                failedCount = bundle.getInt(KEY_FAILED_COUNT);
                showIncreaseIcon = bundle.getBoolean(KEY_SHOW_INCREASE_ICON);
                showSecurityScan = bundle.getBoolean(KEY_SHOW_SECURITY_SCAN);
                taskCount = bundle.getInt(KEY_TASK_COUNT);
                taskFinishedCount = bundle.getInt(KEY_TASK_FINISH_COUNT);
                taskRunningCount = bundle.getInt(KEY_TASK_RUNNING_COUNT);
                taskPauseCount = bundle.getInt(KEY_TASK_PAUSE_COUNT);
                rate = bundle.getString(KEY_TASK_RATE);
            }

            try {
                switch (msg.what) {
                    case WHAT_UPLOAD_RUNNING:
                        // contentText is built from the rate template in showRunningNotification,
                        // so it is normally non-empty; an empty value means there is nothing to
                        // show.
                        if (!TextUtils.isEmpty(contentText)) {
                            try {
                                Notification notification = NotificationUtil.updateUploadProgress(
                                        BaseApplication.getContext(),
                                        taskCount, taskRunningCount, taskFinishedCount, failedCount, rate);
                                // The built notification goes to taskActivable as the foreground
                                // notification; if either is null, nothing is shown in the
                                // foreground.
                                if (notification != null && reference.taskActivable != null) {
                                    reference.taskActivable.setForegroundNotification(notification);
                                }
                            } catch (Exception e) {
                                Logger2.error(TAG, e.getMessage(), e);
                            }
                        }
                        break;
                    case WHAT_DOWNLOAD_RUNNING:
                        if (!TextUtils.isEmpty(contentText)) {
                            try {
                                Notification notification = NotificationUtil.updateDownloadProgress(
                                        BaseApplication.getContext(),
                                        taskCount, taskRunningCount, taskFinishedCount, failedCount, rate, showIncreaseIcon);
                                if (notification != null && reference.taskActivable != null) {
                                    reference.taskActivable.setForegroundNotification(notification);
                                    // Besides the foreground update, the download notification and
                                    // a fixed id are broadcast locally so in-app listeners can
                                    // reuse it.
                                    Intent intent = new Intent("com.baidu.netdisk.p2p.download_active");
                                    intent.putExtra("extra_download_notification", notification);
                                    intent.putExtra("extra_download_id", 99998);
                                    LocalBroadcastManager.getInstance(BaseApplication.getContext())
                                            .sendBroadcast(intent);
                                }
                            } catch (Exception e) {
                                Logger2.error(TAG, e.getMessage(), e);
                            }
                        }
                        break;
                    case WHAT_UPLOAD_DONE:
                        // The upload-done path has no guard, so every upload-done message
                        // refreshes the status notification.
                        try {
                            NotificationUtil.updateUploadStatus(BaseApplication.getContext(), taskCount, taskRunningCount,
                                    taskFinishedCount, taskPauseCount, failedCount);
                        } catch (Exception e) {
                            Logger2.error(TAG, e.getMessage(), e);
                        }
                        break;
                    case WHAT_DOWNLOAD_DONE:
                        // The all-complete broadcast and status update happen only while
                        // NotificationUtil reports that the download status bar is not yet
                        // complete.
                        if (!NotificationUtil.isDownloadStatusBarComplete()) {
                            try {
                                Intent intent = new Intent("com.baidu.netdisk.p2p.download_all_complete");
                                LocalBroadcastManager.getInstance(BaseApplication.getContext())
                                        .sendBroadcast(intent);

                                NotificationUtil.updateDownloadStatus(BaseApplication.getContext(), taskCount, taskRunningCount, taskFinishedCount,
                                        failedCount, taskPauseCount);
                            } catch (Exception e) {
                                Logger2.error(TAG, e.getMessage(), e);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (SecurityException e) {
                Logger2.d(TAG, "reject show notification", e);
            }

        }
    }

    /**
     * taskActivable may be null; running notifications then update nothing in the foreground.
     */
    public TransferNotification(ITaskActivable taskActivable) {
        this.taskActivable = taskActivable;
    }

    /**
     * Returns false while work is active and the network allows transfer, and true otherwise. With
     * pending tasks but no network, or no Wi-Fi while Wi-Fi-only is set, the done notification is
     * shown and true is returned.
     */
    @Override
    public boolean isAllTaskDone(long rate, double progress, int taskRunningCount,
                        int taskPendingCount, int taskFinishedCount, int taskFailedCount, int type,
                        boolean showIncreaseIcon, List<String> childrenTask, int taskPauseCount) {
        if (!isNetworkBlocked() && (taskPendingCount != 0 || taskRunningCount != 0)) {
            Logger2.debug(TAG, "notifyTaskRunning" + progress + " runningCount " + taskRunningCount + " pendingCount "
                    + taskPendingCount + " pauseCount " + taskPauseCount);
            // The total count passed on sums all five states; for example, running 2, pending 1,
            // finished 4, failed 1 and paused 0 give 8.
            showRunningNotification(type, rate, progress, taskRunningCount, taskPendingCount,
                    taskFinishedCount, taskRunningCount + taskPendingCount + taskFinishedCount + taskFailedCount + taskPauseCount,
                    showIncreaseIcon, taskPauseCount);

            HandlerRegistry.sendMessage(113, type, taskRunningCount, taskPendingCount, null);
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(
                    new Intent("com.baidu.netdisk.ACTION_TRANSFER_TASK")
                            .putExtra("type_key", type)
                            .putExtra("transfer_speed", rate)
                            .putExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", true));
            // Tells the caller that tasks are still in progress; the extra on the local broadcast
            // above carries the same state as true.
            return false;
        } else {
            Logger2.debug(TAG, "isAllTaskDone() called with: rate = [" + rate + "], progress = [" + progress + "], runningCount = [" + taskRunningCount + "], pendingCount = [" + taskPendingCount + "], finishedCount = [" + taskFinishedCount + "], failedCount = [" + taskFailedCount + "], type = [" + type + "], isShowIncrease = [" + showIncreaseIcon + "], pauseCount = [" + taskPauseCount + "]");
            // Also runs when tasks are merely blocked by the network, so a paused queue is
            // reported with its current finished and failed counts.
            showDoneNotification(type, taskFinishedCount, taskFailedCount, taskPauseCount, showIncreaseIcon, childrenTask);

            HandlerRegistry.sendMessage(114, type, taskFinishedCount, taskFailedCount, null);
            // Flow-alert state is refreshed only on the done path.
            FlowAlertDialogManager.getInstance().setFlowAlertStateByTranferNotificationSize();
            LocalBroadcastManager.getInstance(BaseApplication.getContext())
                    .sendBroadcast(new Intent("com.baidu.netdisk.ACTION_TRANSFER_TASK")
                            .putExtra("type_key", type)
                            .putExtra("transfer_speed", rate)
                            .putExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", false));
            // The broadcast above carries the running extra as false, matching this result.
            return true;

        }


    }

    /**
     * 是否不允许传输
     *
     * @return boolean
     */
    private boolean isNetworkBlocked() {
        // Transfer is blocked when there is no connection at all, or when the Wi-Fi-only setting
        // is on and Wi-Fi is not connected.
        return !NetworkState.isConnected(BaseApplication.getContext()) ||
                (NetConfigUtil.isWifiOnlyChecked() && !NetworkState.isWifiConnected(BaseApplication.getContext()));
    }

    /**
     * 任务运行中通知栏显示
     *
     * @param type                上传 or 下载
     * @param rate                上传/下载 速度
     * @param progress            上传/下载 进度
     * @param taskRunningCount    上传/下载 正在上/下载中 数量
     * @param taskPendingCount    准备上/下载中 数量
     * @param taskFinishedCount   正在上/下载完成 数量
     * @param showIncreaseIcon    是否显示 increase 图标
     */
    private void showRunningNotification(int type, long rate, double progress,
                                         int taskRunningCount, int taskPendingCount, int taskFinishedCount, int taskCount, boolean showIncreaseIcon, int pauseCount) {
        String typeName;
        int what;

        Context context = BaseApplication.getContext();
        // Type 0 is upload and type 1 is download; any other type returns without posting a
        // message.
        if (type == 0) {
            typeName = context.getString(R.string.statusbar_text_transfer_type_upload);
            what = WHAT_UPLOAD_RUNNING;
        } else if (type == 1) {
            typeName = context.getString(R.string.statusbar_text_transfer_type_download);
            what = WHAT_DOWNLOAD_RUNNING;
        } else {
            return;
        }

        long updateDelayed = 1000;
        long now = System.currentTimeMillis();
        // Throttles the speed text: the first call after a reset always rebuilds it, because now
        // minus 0 is large. With calls at t, t+500 and t+1200 ms, the middle call reuses the old
        // text and the last rebuilds it, since 1200 > 1000.
        if (now - lastRateUpdateTime > updateDelayed) {
            lastRateUpdateTime = now;
            rateText = MessageFormat.format(context.getString(R.string.formatter_rate), FileSizeUtils.formatFileSize(rate));
        }

        // Progress is rendered with one decimal using the default locale, for example 42.345
        // becomes "42.3", and that is then wrapped by the percent template.
        String percent = MessageFormat.format(BaseApplication.getContext().getString(R.string.formatter_percent), String.format("%.1f", progress));
        String title;
        if (taskRunningCount == 1 && taskPendingCount == 0 && taskCount == 0) {
            title = MessageFormat.format(context.getString(R.string.statusbar_title_transfering_one), typeName, percent);
        } else {
            // The multi-task title shows running plus pending as the active count next to the
            // percent.
            title = MessageFormat.format(context.getString(R.string.statusbar_title_transfering_multi), typeName, (taskPendingCount + taskRunningCount), percent);
        }
        // The text shows the cached rateText, so it may lag the rate argument by up to the
        // throttle interval.
        String text = MessageFormat.format(context.getString(R.string.statusbar_text_transfering), rateText);
        sendRunningMessage(what, title, text, showIncreaseIcon, taskCount, taskFinishedCount,
                taskPendingCount + taskRunningCount, rateText, pauseCount);
    }

    /**
     * 任务完成通知栏显示
     *
     * @param type         上传 or 下载
     * @param successCount 上/下载 完成任务数
     * @param failedCount  上/下载 失败任务数
     */
    private void showDoneNotification(int type, int successCount, int failedCount, int pauseCount,
                                      boolean showIncreaseIcon, List<String> childrenTask) {
        // Uses the same type mapping as the running path: 0 is upload, 1 is download, and any
        // other type posts nothing.
        String typeName;
        int what;

        Context context = BaseApplication.getContext();
        if (type == 0) {
            typeName = context.getString(R.string.statusbar_text_transfer_type_upload);
            what = WHAT_UPLOAD_DONE;
        } else if (type == 1) {
            typeName = context.getString(R.string.statusbar_text_transfer_type_download);
            what = WHAT_DOWNLOAD_DONE;
        } else {
            return;
        }
        Logger2.debug(TAG, MessageFormat.format(
                "Task list type:{0}, Success count:{1}, Failed count:{2}", type, successCount, failedCount));
        String text = "";
        // The text is empty when nothing succeeded or failed. Otherwise it uses the all-failed,
        // all-success or mixed template; for example, success 3 and failed 1 fill the mixed
        // template with the type name, 3 and 1.
        if (successCount == 0 && failedCount == 0) {
            text = "";
        } else if (successCount == 0) {
            text = MessageFormat.format(context.getString(R.string.statusbar_text_transfer_done_all_failed), typeName, failedCount);
        } else if (failedCount == 0) {
            text = MessageFormat.format(context.getString(R.string.statusbar_text_transfer_done_all_success), typeName, successCount);
        } else {
            text = MessageFormat.format(context.getString(R.string.statusbar_text_transfer_done_not_all_sucess), typeName, successCount, failedCount);
        }
        // The security-scan flag is always passed as false here.
        sendDoneMessage(what, text, failedCount, false, successCount, pauseCount);
        // Clears the throttle state so the next running notification rebuilds the speed text at
        // once instead of showing a stale rate.
        lastRateUpdateTime = 0L;
        rateText = null;
    }

    private void sendRunningMessage(final int what, final String contentTitle, final String contentText,
                                    final boolean securityPromotion,
                                    final int taskCount, final int taskFinishedCount, final int taskPeddingCount,
                                    final String rate, final int pauseCount) {
        // The contentTitle is packed in the Bundle too, although the handler reads the counts and
        // rate to build the notification.
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT_TITLE, contentTitle);
        bundle.putString(KEY_CONTENT_TEXT, contentText);
        bundle.putBoolean(KEY_SHOW_INCREASE_ICON, securityPromotion);
        bundle.putInt(KEY_TASK_COUNT, taskCount);
        bundle.putInt(KEY_TASK_FINISH_COUNT, taskFinishedCount);
        // The running-count key carries running plus pending, as passed in by
        // showRunningNotification.
        bundle.putInt(KEY_TASK_RUNNING_COUNT, taskPeddingCount);
        bundle.putInt(KEY_TASK_PAUSE_COUNT, pauseCount);
        bundle.putString(KEY_TASK_RATE, rate);
        msg.setData(bundle);
        // Posting the message defers the work to the main-looper handler; the caller does not wait
        // for the notification.
        handler.sendMessage(msg);
    }

    private void sendDoneMessage(final int what, final String contentText, final int failedCount,
                                 final boolean showSecurityScan, final int successCount, final int pauseCount) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT_TEXT, contentText);
        bundle.putInt(KEY_FAILED_COUNT, failedCount);
        bundle.putBoolean(KEY_SHOW_SECURITY_SCAN, showSecurityScan);
        // The total for the done notification counts succeeded, paused and failed tasks; for
        // example, 5, 1 and 2 give 8. The running count is fixed at 0.
        bundle.putInt(KEY_TASK_COUNT, successCount + pauseCount + failedCount);
        bundle.putInt(KEY_TASK_FINISH_COUNT, successCount);
        bundle.putInt(KEY_TASK_RUNNING_COUNT, 0);
        bundle.putInt(KEY_TASK_PAUSE_COUNT, pauseCount);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
