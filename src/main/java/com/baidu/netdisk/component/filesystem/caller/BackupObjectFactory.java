/*
 * Obtains several kinds of app backup objects from a BACreateObjectApiGen that is looked up
 * through CommunicationManager's proxy: presenters, services, receivers, factories, a config and
 * an activity Class. Each method does one lookup and one forwarded call and keeps nothing, so
 * whether repeated calls share an instance depends only on the provider. Every method returns null
 * when no provider exists, and the provider itself may also return null. Check every result before
 * use.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    /**
     * The Activity goes to the provider as is, and the presenter it returns is not stored here.
     */
    public static IAppBackupPermissionPresenter createAppBackupPermissionPresenter(Activity activity) {
        IAppBackupPermissionPresenter perm = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        perm = provider.createAppBackupPermissionPresenter(activity);
        return perm;
    }

    // 创建app备份的service
    public static ISchedulerService createAppBackupService(JobScheduler param) {
        // param is the JobScheduler given to the provider, and the returned service is not kept by
        // this class.
        ISchedulerService service = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        service = provider.createAppBackupService(param);
        return service;
    }

    // 获取AppBackupActivity的Class
    public static Class<?> createAppBackupActivityClass() {
        // This yields a Class<?> rather than an instance. Check a null return before using it, for
        // example as an Intent component.
        Class<?> classobject = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        classobject = provider.createAppBackupActivityClass();
        return classobject;
    }

    // 创建apk下载调度工厂
    public static ApkDownloadSchedulerFactory createApkDownloadSchedulerFactory(ContentResolver cr,
                                                                                String parentDir,
                                                                                String name) {
        // cr, parentDir and name pass through in that order. parentDir and name are both Strings,
        // so a swap would compile without warning.
        ApkDownloadSchedulerFactory factory = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        factory = provider.createApkDownloadSchedulerFactory(cr, parentDir, name);
        return factory;
    }

    /**
     * param is forwarded unchecked, and the manager is created by the provider, not by this class.
     */
    public static IApkDownloadTaskManager createApkDownloadTaskManager(String param) {
        IApkDownloadTaskManager manager = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        manager = provider.createApkDownloadTaskManager(param);
        return manager;
    }

    /**
     * The Context is passed as given, and this class registers nothing with it.
     */
    public static IAppBackupResultReceiver createAppBackupResultReceiver(Context param) {
        IAppBackupResultReceiver receiver = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        receiver = provider.createAppBackupResultReceiver(param);
        return receiver;
    }

    /**
     * Call this by its exact name. The receiver it returns is separate from the one made by
     * createAppBackupResultReceiver.
     */
    public static IAppBackupReceiver createAppAppBackupReceiver(Context context) {
        IAppBackupReceiver receiver = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        receiver = provider.createAppAppBackupReceiver(context);
        return receiver;
    }

    /**
     * This takes no arguments, so the only null case here is a missing provider or a provider that
     * returns null.
     */
    public static IAppBackupConfig createAppBackupConfig() {
        IAppBackupConfig config = null;
        BACreateObjectApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACreateObjectApiGen.class);
        if (provider == null) {
            return null;
        }
        config = provider.createAppBackupConfig();
        return config;
    }

}
