/*
 * Builds, posts and cancels the app's status-bar notifications. The main one is a combined
 * transfer notification under id 99998, plus upload, push, flow-alert and account-expiry notices;
 * other ids are only cancelled or passed on to FileManagerNotifier and FileSystemApiCaller. Every
 * task, upload and download update follows the same path. It returns early on a null context or
 * while AccountUtils.isSpaceSwitching is set, then calls im to build a fresh notification with two
 * new TaskToolsNotification views and feeds the same numbers to both. It posts only when the
 * expanded view's update returns a positive value. State shared across calls lives in
 * TaskToolsNotification.INSTANCE, the inherited mNotifyManager, the two completion flags and the
 * push id counter and list. Task-level updates announce each post with a local
 * ACTION_KEEP_ACTIVE_TASK broadcast, and cancelKeepAliveTask sends the same action with a cancel
 * extra.
 */
package com.baidu.netdisk.youth.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.FileManagerNotifier;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileSystemApiCaller;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.SettingsActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.BaseUtil;
import com.baidu.netdisk.ui.permission.PermissionContentHelper;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.transfer.TaskNotificationReturnValue;
import com.baidu.netdisk.youth.transfer.TaskToolsNotification;
import com.baidu.netdisk.youth.transfer.ToolsNotificationStatistics;

import java.util.ArrayList;

/**
 * mNotifyManager and initNotifyManager are not declared here, so they come from BaseUtil; several
 * methods below lazily initialise the manager before first use.
 */
public class NotificationUtil extends BaseUtil {
    private static final String TAG = "NotificationUtil";

    /**
     * Upload and download progress posts set the matching flag to false, and status posts set it
     * to true; the getters below expose the last value.
     */
    private static boolean downloadStatusBarComplete = false;
    private static boolean uploadStatusBarComplete = false;

    /**
     * Each push notification id posted by showPushNotification is appended here so cancelAllNotify
     * can cancel it later; nothing in this class removes entries.
     */
    private static ArrayList<Integer> notifyIds = new ArrayList<>();

    /**
     * Each push takes the current value and then increments it, so pushes never replace one
     * another: three pushes use 5001, 5002 and 5003.
     */
    private static int nextNotifyId = 5001;

    /**
     * Only read in cancelAllNotify, where each id is cancelled in turn.
     */
    private static ArrayList<Integer> extraNotifyIds = new ArrayList<>();

    public NotificationUtil() {
    }

    /**
     * Re-posts the combined notification only when at least one task view exists and the stored
     * subtitle state differs from the argument. For example, viewCount 2, stored subtitle true and
     * argument false rebuilds and posts; the same value, or a viewCount of 0, does nothing.
     */
    public static void renewDiffNotification(Context context, boolean subtitleShow) {
        if (context == null) {
            return;
        }
        // The same space-switching guard opens every update method below, so no transfer
        // notification is rebuilt or posted during a switch.
        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return;
        }
        int taskCount = TaskToolsNotification.INSTANCE.getViewCount();
        Logger2.d(TAG, "renewDiffNotification viewCount=" + taskCount);
        if (taskCount > 0 && TaskToolsNotification.INSTANCE.getState().isSubtitleShow() != subtitleShow) {
            // A fresh notification is built from scratch rather than editing the posted one; im
            // also records a display statistic on every call.
            TaskNotificationReturnValue taskReturn = im(context);
            Notification notification = taskReturn.getNotification();
            TaskToolsNotification taskToolsNotification = taskReturn.getTaskToolsNotification();
            TaskToolsNotification taskToolsNotificationLastShow = taskReturn.getTaskToolsSmallNotification();
            // Both view holders need the flag because im creates the collapsed and expanded views
            // as separate objects.
            taskToolsNotification.setSubtitleShow(subtitleShow);
            taskToolsNotificationLastShow.setSubtitleShow(subtitleShow);

            // If the manager is still null, neither the post nor the keep-alive broadcast happens.
            if (mNotifyManager != null) {
                mNotifyManager.notify(99998, notification);
                // Sent through LocalBroadcastManager, so only receivers registered in this process
                // see that the transfer notification is active.
                Intent intent = new Intent("com.baidu.netdisk.ACTION_KEEP_ACTIVE_TASK");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * 初始化下载通知栏相关变量
     */
    public static TaskNotificationReturnValue im(final Context context) {
        // Creates the shared manager on first use, so callers can rely on it being set after im
        // unless initNotifyManager fails to set it.
        if (mNotifyManager == null) {
            initNotifyManager(context);
        }

        // Swiping the notification away fires this broadcast tagged "task". With the fixed request
        // code 1 and FLAG_UPDATE_CURRENT, every call reuses the same PendingIntent instead of
        // adding new ones.
        Intent deleteIntent = new Intent("com.baidu.netdisk.action.tools_notification_dismiss");
        deleteIntent.putExtra("target_source", "task");
        PendingIntent deleteBtn = PendingIntent.getBroadcast(context, 1, deleteIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // New holders on each call: the no-argument one becomes the expanded view and the one
        // built with true becomes the collapsed content view.
        TaskToolsNotification taskToolsNotificationLarge = new TaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = new TaskToolsNotification(true);

        // setOngoing(false) lets the user dismiss it, which triggers deleteBtn; VISIBILITY_SECRET
        // keeps it off the lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "100001");
        builder.setLargeIcon(
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.notification_large_icon))
                .setOngoing(false)
                .setDeleteIntent(deleteBtn)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setCustomContentView(taskToolsNotificationLastShow.getRemoteViews())
                .setCustomBigContentView(taskToolsNotificationLarge.getRemoteViews())
                .setSmallIcon(R.drawable.netdisk_logo);

        // Counted on every build, including builds whose update later returns zero and is never
        // posted.
        UBCStatistics.onEventStatistics("3920", "yanfa", "display", "keep_alive_page", "display", "task");

        ToolsNotificationStatistics.recordShow("task");

        Notification notification = builder.build();
        // Hands back the notification together with both view holders so the caller can fill them
        // with data before deciding whether to post.
        return new TaskNotificationReturnValue(notification, taskToolsNotificationLarge, taskToolsNotificationLastShow);
    }

    /**
     * 更新上传下载公共状态栏
     *
     * @param context 上下文Context
     */
    public static Notification updateTaskProgress(Context context, int event, int task_total_size, int task_size, int task_current_speed,
                                                  String task_current_work_category) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        // Skips duplicate updates when the total and event match the stored task state and the
        // stored status is 1, the status this method passes. For example, stored total 5, event 3,
        // status 1 and a call with total 5 and event 3 returns null. Here im is never reached, so
        // no statistic is logged.
        if (task_total_size == TaskToolsNotification.INSTANCE.getState().getTaskTotalSize()
                && event == TaskToolsNotification.INSTANCE.getState().getTaskEvent()
                && 1 == TaskToolsNotification.INSTANCE.getState().getTaskStatus()) {
            return null;
        }
        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // The return value of the expanded view's update alone decides whether to post; the
        // collapsed view's result is ignored.
        int taskProgressRet = taskToolsNotificationLarge.updateTask(event, task_total_size, task_size, task_current_speed,
                1, task_current_work_category, false);
        taskToolsNotificationLastShow.updateTask(event, task_total_size, task_size, task_current_speed,
                1, task_current_work_category, false);

        if (mNotifyManager != null && taskProgressRet > 0) {
            mNotifyManager.notify(99998, notification);
            Intent intent = new Intent("com.baidu.netdisk.ACTION_KEEP_ACTIVE_TASK");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // Returned even when nothing was posted; null only comes from the early exits.
        return notification;
    }

    /**
     * 更新任务状态状态栏
     *
     * @param context                    上下文Context
     * @param task_total_size            任务总数量
     * @param task_uploading_size        任务正在下载数量
     * @param task_upload_complete_size  上传完成的任务数量
     * @param task_upload_not_begin_size 任务未开始数量
     */
    public static Notification updateTaskStatus(Context context, int task_total_size, int task_uploading_size,
                                                int task_upload_complete_size, int task_upload_not_begin_size,
                                                boolean isFolderUpload) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        // Proceeds only while the stored task status is 1, the status the progress path passes to
        // updateTask; any other stored status returns null before building.
        if (TaskToolsNotification.INSTANCE.getState().getTaskStatus() != 1) {
            return null;
        }

        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // Status becomes 2 when the counts do not cover the total. For example, total 10 with 2
        // uploading, 5 complete and 1 not begun gives 8 < 10, so status 2; counts summing to 10
        // leave status 0.
        int status = 0;
        if (task_uploading_size + task_upload_complete_size + task_upload_not_begin_size < task_total_size) {
            status = 2;
        }

        // Calls the same seven-argument updateTask as the progress path, with total, uploading,
        // complete and not-begun counts in the event, total, size and speed positions, an empty
        // category, and the folder flag passed through.
        int statusresult = taskToolsNotificationLarge.updateTask(task_total_size, task_uploading_size,
                task_upload_complete_size, task_upload_not_begin_size, status, "", isFolderUpload);
        taskToolsNotificationLastShow.updateTask(task_total_size, task_uploading_size,
                task_upload_complete_size, task_upload_not_begin_size, status, "", isFolderUpload);

        if (mNotifyManager != null && statusresult > 0) {
            mNotifyManager.notify(99998, notification);
            Intent intent = new Intent("com.baidu.netdisk.ACTION_KEEP_ACTIVE_TASK");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        return notification;
    }

    /**
     * Unlike the transfer methods, this uses its own NotificationManager from the context and the
     * fixed id 1009.
     */
    public static void showUploadNotification(Context context, String filename) {
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes any earlier upload notice before the new one is posted under the same id.
        notificationManager.cancel(1009);

        Intent intent = new Intent(context, HomeActivity.class);
        // Tapping starts HomeActivity on tab index 1, clearing activities above an existing
        // instance; setAutoCancel removes the notice once it is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("home_tab_index_extra", 1);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notifyInfo
                = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_upload_anim1)
                .setWhen(0L)
                .setContentIntent(contentIntent)
                .setContentTitle(null)
                .setContentText(filename)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(1009, notifyInfo);
    }

    /**
     * 更新上传状态栏进度
     */
    public static Notification updateUploadProgress(Context context, int event, int task_total_size, int task_size,
                                                    int task_current_speed, String task_current_work_category) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        // Same duplicate check as the task path, but against the stored upload total, event and
        // status.
        if (task_total_size == TaskToolsNotification.INSTANCE.getState().getUploadTotalSize()
                && event == TaskToolsNotification.INSTANCE.getState().getUploadEvent()
                && 1 == TaskToolsNotification.INSTANCE.getState().getUploadStatus()) {
            return null;
        }
        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // Passes status 1 for progress; the expanded view's return decides the post as in the task
        // path.
        int uploadProgressRet = taskToolsNotificationLarge.updateUpload(event, task_total_size, task_size,
                task_current_speed, 1, task_current_work_category);
        taskToolsNotificationLastShow.updateUpload(event, task_total_size, task_size,
                task_current_speed, 1, task_current_work_category);

        if (mNotifyManager != null && uploadProgressRet > 0) {
            mNotifyManager.notify(99998, notification);
            // Progress being shown means the upload bar is no longer in its completed state.
            setUploadStatusBarComplete(false);
        }
        return notification;
    }

    /**
     * 更新上传状态栏状态
     */
    public static Notification updateUploadStatus(Context context, int task_total_size, int task_running_size,
                                                  int task_complete_size, int task_remaining_size,
                                                  int task_not_begin_size) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        // There is no stored-status guard here, so a status update can build and post even if no
        // progress update came first.
        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // Any remaining tasks mark status 2; for example, 3 remaining gives 2 and 0 remaining
        // gives 0. The remaining count only chooses the status and is not passed to updateUpload.
        int status = 0;
        if (task_remaining_size > 0) {
            status = 2;
        }

        int statusresult = taskToolsNotificationLarge.updateUpload(task_total_size, task_running_size,
                task_complete_size, task_not_begin_size, status, "");
        taskToolsNotificationLastShow.updateUpload(task_total_size, task_running_size,
                task_complete_size, task_not_begin_size, status, "");

        if (mNotifyManager != null && statusresult > 0) {
            mNotifyManager.notify(99998, notification);
            // Set to true only when the status was actually posted.
            setUploadStatusBarComplete(true);
        }
        return notification;
    }

    /**
     * 更新下载状态栏进度
     */
    public static Notification updateDownloadProgress(Context context, int event, int task_total_size, int task_size,
                                                      int task_current_speed, String task_current_work_category,
                                                      boolean isFolder) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        // Same duplicate check, against the stored download total, event and status.
        if (task_total_size == TaskToolsNotification.INSTANCE.getState().getDownloadTotalSize()
                && event == TaskToolsNotification.INSTANCE.getState().getDownloadEvent()
                && 1 == TaskToolsNotification.INSTANCE.getState().getDownloadStatus()) {
            return null;
        }
        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // The isFolder argument reaches both views; the status path below always passes false.
        int downloadProgressRet = taskToolsNotificationLarge.updateDownload(event, task_total_size, task_size,
                task_current_speed, 1, task_current_work_category, isFolder);
        taskToolsNotificationLastShow.updateDownload(event, task_total_size, task_size,
                task_current_speed, 1, task_current_work_category, isFolder);

        if (mNotifyManager != null && downloadProgressRet > 0) {
            mNotifyManager.notify(99998, notification);
            // A new progress post marks the download bar as not complete.
            setDownloadStatusBarComplete(false);
        }
        return notification;
    }

    /**
     * 更新下载状态栏状态
     */
    public static Notification updateDownloadStatus(Context context, int task_total_size, int task_running_size,
                                                    int task_complete_size, int task_not_begin_size,
                                                    int task_remaining_size) {
        if (context == null) {
            return null;
        }

        if (AccountUtils.isSpaceSwitching) {
            Logger2.d("NotificationUtil Space_Switching", "正在切换空间，拦截异步任务 : $this");
            return null;
        }

        TaskNotificationReturnValue mTaskNotificationReturn = im(context);
        Notification notification = mTaskNotificationReturn.getNotification();

        TaskToolsNotification taskToolsNotificationLarge = mTaskNotificationReturn.getTaskToolsNotification();
        TaskToolsNotification taskToolsNotificationLastShow = mTaskNotificationReturn.getTaskToolsSmallNotification();

        // Status 2 while any download remains; only that count picks the status.
        int status = 0;
        if (task_remaining_size > 0) {
            status = 2;
        }

        int statusresult = taskToolsNotificationLarge.updateDownload(task_total_size, task_running_size,
                task_complete_size, task_not_begin_size, status, "", false);
        taskToolsNotificationLastShow.updateDownload(task_total_size, task_running_size,
                task_complete_size, task_not_begin_size, status, "", false);

        if (mNotifyManager != null && statusresult > 0) {
            mNotifyManager.notify(99998, notification);
            // Marks the download bar complete only after a successful post.
            setDownloadStatusBarComplete(true);
        }
        return notification;
    }

    public static boolean isDownloadStatusBarComplete() {
        return downloadStatusBarComplete;
    }

    public static void setDownloadStatusBarComplete(boolean downloadStatusBarComplete) {
        NotificationUtil.downloadStatusBarComplete = downloadStatusBarComplete;
    }

    public static boolean isUploadStatusBarComplete() {
        return uploadStatusBarComplete;
    }

    public static void setUploadStatusBarComplete(boolean uploadStatusBarComplete) {
        NotificationUtil.uploadStatusBarComplete = uploadStatusBarComplete;
    }

    /**
     * A null context throws IllegalArgumentException, whereas the show methods return quietly. The
     * shared transfer id 99998 is not cancelled here; cancelAllNotify does that.
     */
    public static void cancelTransferNotifications(Context context) {
        if (context == null)
            throw new IllegalArgumentException();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1000);
        notificationManager.cancel(1001);
        notificationManager.cancel(1004);
        notificationManager.cancel(1005);
        notificationManager.cancel(2000);
        notificationManager.cancel(2001);
        notificationManager.cancel(2002);
        notificationManager.cancel(2003);

        // Also resets the keep-alive state and tells local receivers to stop.
        cancelKeepAliveTask(context);
    }

    public static void cancelKeepAliveTask(Context context) {
        // Clears the shared state before broadcasting, so later duplicate checks compare against
        // what clearState leaves rather than the last totals.
        TaskToolsNotification.INSTANCE.clearState();
        Intent intent = new Intent("com.baidu.netdisk.ACTION_KEEP_ACTIVE_TASK");
        // The same action as the post broadcasts, told apart only by this boolean extra.
        intent.putExtra("TASK_NOTIFICATION_CANCEL_KEY", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Cancels every id this class knows of, including both id lists. Cancelling an id with nothing
     * posted has no effect, so calling this repeatedly is harmless.
     */
    public static void cancelAllNotify(Context context) {
        if (context == null)
            throw new IllegalArgumentException();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(99998);
        notificationManager.cancel(1003);
        notificationManager.cancel(2004);
        notificationManager.cancel(2005);
        notificationManager.cancel(3001);
        notificationManager.cancel(1007);
        notificationManager.cancel(5000);
        notificationManager.cancel(7001);
        cancelKeepAliveTask(context);

        // Goes through the inherited manager, so the album id is only cancelled once that manager
        // has been initialised.
        clearAlbumNotification(context);

        clearSyncNotification(context);

        // Cancels each push posted so far; the list is kept, so later calls cancel the same ids
        // again and nextNotifyId keeps counting up.
        if (notifyIds != null && notifyIds.size() > 0) {
            for (int id : notifyIds) {
                notificationManager.cancel(id);
            }
        }

        // These three ids are the ones the file-manager helpers below pass on.
        notificationManager.cancel(10000);
        notificationManager.cancel(10001);
        notificationManager.cancel(10002);

        // 30001 is the account-expiry id used by showAccountExpireNotification.
        notificationManager.cancel(20001);
        notificationManager.cancel(30001);

        if (extraNotifyIds != null && extraNotifyIds.size() > 0) {
            for (int id : extraNotifyIds) {
                notificationManager.cancel(id);
            }
        }

        notificationManager.cancel(41001);
        notificationManager.cancel(41002);

        notificationManager.cancel(51001);
        notificationManager.cancel(51002);
        notificationManager.cancel(51003);
        notificationManager.cancel(51004);
        notificationManager.cancel(51005);
        notificationManager.cancel(51006);
        notificationManager.cancel(51007);

        notificationManager.cancel(55001);
        notificationManager.cancel(55002);

        notificationManager.cancel(57000);

        notificationManager.cancel(4001);

        notificationManager.cancel(70001);

        Logger2.i("NotificationUtil", "clear all notify");
    }

    /**
     * No null check: a null context throws NullPointerException at getSystemService.
     */
    public static void clearStatusBar(Context context, int notficationID) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notficationID);
    }

    /**
     * 清除文件处理的通知（失败、进行中、成功）
     */
    public static void clearFileManagerNotification(Context context) {
        // Passes the failure, ongoing and base ids that the show methods below also pass to
        // FileSystemApiCaller.
        FileManagerNotifier.clearFileManagerNotification(context, 10002, 10001, 10000);
    }

    /**
     * The context is unused; if the inherited manager was never initialised, nothing is cancelled.
     */
    public static void clearAlbumNotification(final Context context) {
        if (mNotifyManager != null) {
            mNotifyManager.cancel(16);
        }
    }

    /**
     * 在通知栏显示推送消息推送消息
     */
    public static void showPushNotification(Context context, String title, String content, String url) {
        // Title and content are required, while url may be empty and selects which intent is used.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        Logger2.v(TAG, "URL: " + url);
        // With no url, tapping brings HomeActivity to the front as single-top and flags the push
        // origin. Otherwise an ACTION_VIEW intent is resolved by whatever handles the parsed URI.
        // Two pushes without a url share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        if (TextUtils.isEmpty(url)) {
            Intent notificationIntent = new Intent(context, HomeActivity.class);
            notificationIntent.putExtra("extra_from_push_system_notify", true);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            contentIntent = PendingIntent.getActivity(context, R.string.app_name, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.putExtra("extra_from_push_system_notify", true);
            Uri contentUrl = Uri.parse(url);
            notificationIntent.setData(contentUrl);
            contentIntent = PendingIntent.getActivity(context, R.string.app_name, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification
                = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .build();

        // Posts under a new id each time so earlier pushes stay visible, then records the id for
        // cancelAllNotify.
        notificationManager.notify(nextNotifyId, notification);
        notifyIds.add(nextNotifyId);
        nextNotifyId++;
    }

    /**
     * 8000 is also cancelled as part of cancelAllNotify.
     */
    public static void clearSyncNotification(Context context) {
        clearStatusBar(context, 8000);
    }

    public static void showFlowAlertNotification(Context context) {
        if (context == null) {
            return;
        }
        // Returns without posting on platform versions below Jelly Bean.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        String title = context.getString(R.string.alert_title);

        Intent toSetting = new Intent(context, SettingsActivity.class);
        toSetting.putExtra("FROMFLOWALERTNOTIFICATION",
                "FROMFLOWALERTNOTIFICATION");
        // Tapping the body opens SettingsActivity with a marker extra. The two buttons broadcast
        // the LEFT and RIGHT actions, and their distinct request codes 0 and 1 keep them as
        // separate PendingIntents.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, toSetting, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentStartWIFI = PendingIntent.getBroadcast(context, 0, new Intent(
                        "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentContinue = PendingIntent.getBroadcast(context, 1, new Intent(
                        "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String detail = context.getString(R.string.wifi_dialog_contents_conniction_change);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "100001");
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon))
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setTicker(detail)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(detail))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(R.drawable.notification_action_confirm,
                        context.getString(R.string.wifi_dialog_start_wifi_only),
                        pendingIntentStartWIFI)
                .addAction(R.drawable.notification_action_cancel,
                        context.getString(R.string.wifi_dialog_continue),
                        pendingIntentContinue);
        // Content text is only set on versions after Lollipop; earlier ones show the ticker, title
        // and big-text style only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentText(detail);
        }
        Notification notification = builder.build();
        // Must run before the cancel and notify below, which dereference the manager without a
        // null check.
        if (mNotifyManager == null) {
            initNotifyManager(context);
        }
        // Removes the previous alert first so the new one is posted fresh under 3002 rather than
        // updating it in place.
        mNotifyManager.cancel(3002);
        mNotifyManager.notify(3002, notification);
    }

    /**
     * Does nothing if the manager was never initialised, for example when no flow alert was ever
     * shown.
     */
    public static void cancelFlowAlertNotification(Context context) {
        if (mNotifyManager != null) {
            mNotifyManager.cancel(3002);
        }
    }

    /**
     * 显示正在处理文件
     *
     * @see FileSystemApiCaller#showFileManagerOngoingNotify(Context, String, int, int, int, int)
     */
    public static void showFileManagerOngoingNotify(Context context, String task, int totalSize, int opType) {
        // Adds this class's fixed ids 10001 and 10000 to the caller's arguments.
        FileSystemApiCaller.showFileManagerOngoingNotify(context, task, totalSize, opType, 10001, 10000);
    }

    /**
     * 显示文件处理成功
     *
     * @see FileSystemApiCaller#showFileManagerSuccess(Context, String, int, int, int)
     */
    public static void showFileManagerSuccess(Context context, String task, int opType) {
        // Uses the same ids as the ongoing notice, 10001 and 10000.
        FileSystemApiCaller.showFileManagerSuccess(context, task, opType, 10001, 10000);
    }

    /**
     * 显示文件处理失败
     *
     * @see FileSystemApiCaller#showFileManagerFailed(Context, String, String, FileManagerBroadcastBean, int, int)
     */
    public static void showFileManagerFailed(Context context, String task, String error, FileManagerBroadcastBean result) {
        // Failures use 10002 alongside 10000.
        FileSystemApiCaller.showFileManagerFailed(context, task, error, result, 10002, 10000);
    }

    /**
     * 在通知栏显示账号失效消息
     */
    public static void showAccountExpireNotification(Context context) {
        if (context == null) {
            return;
        }

        String title = context.getString(R.string.account_expire_title);
        String content = context.getString(R.string.account_expire_text);

        Intent intent = new Intent(context, HomeActivity.class);
        // The custom action and extra let HomeActivity tell that it was opened from this notice;
        // single-top reuses an existing top instance.
        intent.setAction("com.baidu.netdisk.util.ACTION_SHOW_INVALID_DIALOG");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_is_from_notification", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification
                = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
        if (mNotifyManager == null) {
            initNotifyManager(context);
        }
        mNotifyManager.notify(30001, notification);
        // Counted on every call, including re-posts of a notice already showing.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_invalid_user_times");
    }


    /**
     * Like the other cancel helpers, a null context throws IllegalArgumentException.
     */
    public static void cancelAccountExpireNotification(Context context) {
        if (context == null)
            throw new IllegalArgumentException();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(30001);
    }

    public static void showPermissionDialog(Context context, int permissionMsgId) {
        if (context == null) {
            return;
        }
        new PermissionContentHelper(context);
    }
}
