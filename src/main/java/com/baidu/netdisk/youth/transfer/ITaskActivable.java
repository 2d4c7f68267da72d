/*
 * Lets callers set a foreground notification and ask whether uploads, downloads, backups or
 * transfers are running, or whether tasks are pending or paused.
 */
package com.baidu.netdisk.youth.transfer;

import android.app.Notification;

public interface ITaskActivable {

    void setForegroundNotification(Notification notification);

    boolean hasRunningUpload();

    boolean hasRunningDownload();

    boolean hasPendingTask();

    boolean hasPausedTask();

    boolean hasRunningBackup();

    boolean hasRunningTransfer();
}
