/*
 * Works as a factory facade for the app-backup feature. Each method hands back a ready object or
 * class, so the calling module gets it through this interface instead of constructing it. The
 * signatures do not fix whether a call builds a fresh instance or reuses one.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import com.baidu.netdisk.backup.appbackup.IApkDownloadTaskManager;
import com.baidu.netdisk.backup.appbackup.IAppBackupConfig;
import com.baidu.netdisk.backup.appbackup.IAppBackupPermissionPresenter;
import com.baidu.netdisk.backup.appbackup.IAppBackupReceiver;
import com.baidu.netdisk.backup.appbackup.IAppBackupResultReceiver;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory;

@Caller("com.baidu.netdisk.appbackup.component.provider.BACreateObjectApi")
public interface BACreateObjectApiGen {
    ApkDownloadSchedulerFactory createApkDownloadSchedulerFactory(final ContentResolver resolver, final String path, final String fileName);
    IApkDownloadTaskManager createApkDownloadTaskManager(final String name);
    IAppBackupPermissionPresenter createAppBackupPermissionPresenter(final Activity activity);
    IAppBackupConfig createAppBackupConfig();
    /**
     * Returns a Class<?> rather than an instance. This fits an explicit Intent such as new
     * Intent(context, cls), which avoids referencing the Activity type at compile time.
     */
    Class<?> createAppBackupActivityClass();
    IAppBackupResultReceiver createAppBackupResultReceiver(final Context context);
    IAppBackupReceiver createAppAppBackupReceiver(final Context context);
    ISchedulerService createAppBackupService(final JobScheduler jobScheduler);

}
