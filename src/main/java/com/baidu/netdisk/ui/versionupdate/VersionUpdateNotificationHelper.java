/*
 * Posts, updates and removes the upgrade download notifications on channel "100001", with one
 * fixed id per state so each new post replaces the old one. showDownloadProgress must run on an
 * instance before updateProgress does anything, because it stores the builder that updateProgress
 * rebuilds with each new percentage. The finished and failed notices first cancel the progress id,
 * and cancelNotifications removes all three; since ids are per app, one instance can clear
 * notifications posted by another. createContentIntent supplies each notice's tap action.
 */
package com.baidu.netdisk.ui.versionupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.component.upgrade.R;
import com.baidu.netdisk.utils.ContentUriUtils;

/**
 * 版本升级下载相关通知：1010 下载进度，1011 下载完成，1012 下载失败
 */
public class VersionUpdateNotificationHelper {
    private static final String TAG = "VersionUpdateNotifationUtil";

    private final Context mContext;
    private NotificationManager notificationManager;
    Notification failedNotification;
    Notification progressNotification;
    /**
     * Kept from showDownloadProgress so updateProgress can change only the bar and repost under id
     * 1010; null on instances that never showed progress.
     */
    NotificationCompat.Builder progressBuilder;
    Notification finishedNotification;

    public VersionUpdateNotificationHelper(Context context) {
        if(context == null){
            throw new IllegalArgumentException();
        }

        mContext = context;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示下载进度
     */
    public void showDownloadProgress(Context context, int resId, String vername) {
        if(context == null || TextUtils.isEmpty(vername)){
            throw new IllegalArgumentException();
        }
        // Clears any progress, finished or failed notice left from an earlier attempt before the
        // new bar appears.
        cancelNotifications();

        NotificationCompat.Builder builder;
        Notification notification;
        String text = String.format(context.getString(resId), vername);
        // Max 100 and a determinate bar make progress values percents: a broadcast of 42 later
        // draws 42 of 100.
        builder = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setProgress(100, 0, false)
                .setContentIntent(createContentIntent(1010, null, context))
                .setContentTitle(text)
                .setContentText("")
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
        progressBuilder = builder;
        progressNotification = notification;
        notificationManager.notify(1010, notification);
    }

    /**
     * 更新下载进度
     * @param progress
     */
    public void updateProgress(int progress) {
        // Returns quietly on an instance that never ran showDownloadProgress, such as a helper
        // made only for the finish or failure notice.
        if(progressBuilder == null){
           return;
        }
        if(notificationManager == null){
           return;
        }
        progressBuilder.setProgress(100, progress, false);
        progressNotification = progressBuilder.build();
        notificationManager.notify(1010, progressNotification);
    }

    /**
     * 显示下载完成
     * @param context
     * @param apkName
     */
    public void showDownloadFinished(Context context, String apkName) {
        if(context == null){
            return;
        }
        finishedNotification = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentTitle(context.getString(R.string.download_apk_finish))
                .setContentIntent(createContentIntent(1011, apkName, context))
                .setWhen(System.currentTimeMillis())
                .build();
        notificationManager.cancel(1010);
        notificationManager.notify(1011, finishedNotification);
    }

    /**
     * 显示下载失败
     * @param context
     * @param apkName
     * @param failedTextId
     */
    public void showDownloadFailed(Context context, String apkName, int failedTextId) {
        if(context == null){
            throw new IllegalArgumentException();
        }
        // The title embeds apkName in the apk_version_info string; auto-cancel lets a tap remove
        // this notice, and the tap action is the same empty intent as the progress bar.
        String text = String.format(context.getString(R.string.apk_version_info), apkName);
        failedNotification = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentIntent(createContentIntent(1010, null, context))
                .setContentTitle(text)
                .setContentText(context.getString(failedTextId))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        notificationManager.cancel(1010);
        notificationManager.notify(1012, failedNotification);
    }

    /**
     * 取消下载通知
     */
    public void cancelNotifications() {
        notificationManager.cancel(1010);
        notificationManager.cancel(1012);
        notificationManager.cancel(1011);
    }


    /**
     * Builds the tap action for a notification id: 1010 wraps an empty Intent so a tap opens
     * nothing; 1011 builds an ACTION_VIEW intent on the APK's content URI with the package-archive
     * MIME type; any other id returns null, leaving no tap action. Both set FLAG_IMMUTABLE, the
     * mutability that Android 12 and later require to be stated.
     */
    private PendingIntent createContentIntent(int flag, String apkName, Context context) {
        Intent contentIntent = null;
        PendingIntent pendingIntent = null;
        switch (flag) {
            case 1010:
                // 下载进度的Intent赋空, 防止通知栏点击直接跳转网盘APP
                contentIntent = new Intent();
                pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 1011:
                // 点击后打开安装包进行安装
                contentIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = new ContentUriUtils().getUriForFilePath(context, apkName);

                // The installer reads the APK through a content URI, which needs this read grant;
                // the grant is added only from Android 7.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                contentIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            default:
                break;

        }
        return pendingIntent;
    }


}
