/*
 * Builds backup-related objects (presenter, service, activity class, receivers, config and
 * download helpers) whose implementations sit behind a BACreateObjectApiGen provider, so this
 * module works only with the imported interfaces. Each method looks the provider up through
 * CommunicationManager again and returns whatever it builds. Every method returns null when the
 * lookup fails, so each result needs a null check before use. Nothing is cached here, so repeated
 * calls ask the provider again and may get a new object each time.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory;

public final class BackupObjectFactory {

    public static IAppBackupPermissionPresenter createAppBackupPermissionPresenter(Activity activity) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppBackupPermissionPresenter(activity);
        }

        return null;
    }

    /**
     * scheduler is forwarded as is; the returned ISchedulerService comes straight from the
     * provider and is not wrapped here.
     */
    public static ISchedulerService createAppBackupService(JobScheduler scheduler) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppBackupService(scheduler);
        }

        return null;
    }

    /**
     * Returns a Class object, not an instance; it is null when there is no provider, so it cannot
     * serve as an Intent target without a check.
     */
    public static Class<?> createAppBackupActivityClass() {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppBackupActivityClass();
        }

        return null;
    }

    /**
     * cr, appName and pkgName go through in that order; appName and pkgName are both Strings, so
     * swapping them at a call site compiles silently.
     */
    public static ApkDownloadSchedulerFactory createApkDownloadSchedulerFactory(ContentResolver cr,String appName,String pkgName) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createApkDownloadSchedulerFactory(cr,appName,pkgName);
        }

        return null;
    }

    /**
     * taskKey is forwarded as given; a null or empty key is not rejected here.
     */
    public static IApkDownloadTaskManager createApkDownloadTaskManager(String taskKey) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createApkDownloadTaskManager(taskKey);
        }

        return null;
    }
    public static IAppBackupResultReceiver createAppBackupResultReceiver(Context context) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppBackupResultReceiver(context);
        }

        return null;
    }
    /**
     * Calls the provider method of the same name, createAppAppBackupReceiver, with its spelling;
     * renaming one side without the other breaks the build.
     */
    public static IAppBackupReceiver createAppAppBackupReceiver(Context context) {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppAppBackupReceiver(context);
        }

        return null;
    }

    public static IAppBackupConfig createAppBackupConfig() {
        BACreateObjectApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppBackupConfig();
        }

        return null;
    }

}
