/*
 * Posts and clears status-bar notifications for file operations in progress, finished or failed.
 * Each notice opens either the recycle bin (task types 3 and 4) or a file-manager screen, through
 * a PendingIntent that uses one request code shared by all three methods. Progress and success
 * notices are posted under startId and failures under tag. Each method cancels the ids it replaces
 * before notifying, so a progress update removes a failure notice and a failure or success removes
 * the progress one. clearFileManagerNotification cancels all three ids at once.
 */
package com.baidu.netdisk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinNavRouter;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerProgressActivity;

public class FileManagerNotifier {

    public static void showFileManagerOngoingNotify(Context context,
                                                    String title, int percent, int taskType,
                                                    int tag, int startId) {
        // A null context or an empty title posts nothing and cancels nothing.
        if(context == null || TextUtils.isEmpty(title)) {
            return;
        }

        // Shown as the body text; for example, percent 42 gives "42%".
        String progress = percent + "%";
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        // task types 3 and 4 open the recycle bin
        if (taskType == 3 || taskType == 4) {
            intent = RecycleBinNavRouter.getRecycleBinIntent(context, RecycleBinNavRouter.getRecycleBinActivity2AllRecyclebinIndex(), false);
        } else {
            intent = new Intent(context, FileManagerProgressActivity.class);
        }
        // The target reads the task type and percent from these extras. SINGLE_TOP lets an
        // instance already on top receive the new intent instead of a second copy being started.
        intent.putExtra("extra_file_manager_task_type", taskType);
        intent.putExtra("extra_file_manager_progress", percent);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every method uses this request code. With FLAG_UPDATE_CURRENT, a later notice aimed at
        // the same activity rewrites the extras of an earlier notice's pending intent.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and above.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE);

        // Ongoing keeps the user from swiping the notice away while the task runs, and the fixed
        // when of 0 keeps repeated updates at the same time.
        Notification notification =
            new NotificationCompat.Builder(context, "miscellaneous")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setWhen(0)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(progress)
                .setOngoing(true)
                .setAutoCancel(true).build();

        // Removes the notice under tag, the id showFileManagerFailed posts failures under, then
        // posts or replaces progress under startId; for example, tag 7 and startId 3 clear 7 and
        // show progress at 3.
        notificationManager.cancel(tag);
        notificationManager.notify(startId, notification);
    }

    /**
     * @Description 文件操作成功通知
     *
     */
    public static void showFileManagerSuccess(Context context, String title, int taskType, int startId,
            int type) {
        if(context == null || TextUtils.isEmpty(title)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        if (taskType == 3 || taskType == 4) {
            intent = RecycleBinNavRouter.getRecycleBinIntent(context, RecycleBinNavRouter.getRecycleBinActivity2AllRecyclebinIndex(), false);
        } else {
            intent = new Intent(context, FileManagerProgressActivity.class);
        }
        // Task type -1 is sent instead of the real one, and no progress extra or SINGLE_TOP flag
        // is set.
        intent.putExtra("extra_file_manager_task_type", -1);
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE);

        Notification notification =
            new NotificationCompat.Builder(context, "miscellaneous")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText("")
                .setAutoCancel(true).build();

        // Drops the ongoing progress notice at startId and the one at type, then reposts at
        // startId as a notice that is not ongoing and can be dismissed.
        notificationManager.cancel(startId);
        notificationManager.cancel(type);
        notificationManager.notify(startId, notification);
    }

    /***
     *
     * @Description 文件操作失败通知栏提醒
     */
    public static void showFileManagerFailed(Context context, String title, String content,
                                              FileManagerBroadcastBean fileManagerBroadcastBean, int tag, int startId) {
        // Content must be non-empty too, and fileManagerBroadcastBean must be non-null because its
        // fields are read below.
        if(context == null || TextUtils.isEmpty(title) ||
            TextUtils.isEmpty(content)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        int failedType = fileManagerBroadcastBean.failedType;
        int taskType = fileManagerBroadcastBean.taskType;
        // Task types 3 and 4 win over failedType, so taskType 3 with failedType 2 still opens the
        // recycle bin. Otherwise failedType 2 opens the duplicate-files screen and any other value
        // opens the failed-list screen.
        if(taskType == 3 || taskType == 4) {
            intent = RecycleBinNavRouter.getRecycleBinIntent(context, RecycleBinNavRouter.getRecycleBinActivity2AllRecyclebinIndex(), true);
        } else if(failedType == 2) {
            intent = new Intent(context, FileManagerDupFilesActivity.class);
            intent.putExtra("extra_from_notification", true);//从通知栏进入设为true
            intent.putExtra("extra_task_type", taskType);
        } else {
            intent = new Intent(context, FileManagerFailedListActivity.class);
            intent.putExtra("extra_from_notification", true);//从通知栏进入设为true
        }

        intent.putExtra("extra_file_manager_task_type", fileManagerBroadcastBean.taskType);
        intent.putExtra("extra_file_manager_task_id", fileManagerBroadcastBean.taskId);
        intent.putExtra("extra_file_manager_failed_type", fileManagerBroadcastBean.failedType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel is off, so tapping the failure notice leaves it in place until it is
        // cancelled by id.
        Notification notification = new NotificationCompat.Builder
                (context, "miscellaneous")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false).build();

        // Clears progress or success at startId and posts the failure under tag, so a later
        // success leaves it while the next progress update removes it.
        notificationManager.cancel(startId);
        notificationManager.notify(tag, notification);
    }

    /***
     *
     * @Description 清除在通知栏已经存在的提示
     */
    public static void clearFileManagerNotification(Context context, int tag, int progressType,
                                                    int successType) {
        if(context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id with nothing posted has no effect, so any of the three may be absent
        // and their order does not matter.
        notificationManager.cancel(successType);
        notificationManager.cancel(tag);
        notificationManager.cancel(progressType);
    }
}
