package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import com.baidu.netdisk.backup.appbackup.IApkDownloadTaskManager;
import com.baidu.netdisk.backup.appbackup.IAppBackupConfig;
import com.baidu.netdisk.backup.appbackup.IAppBackupPermissionPresenter;
import com.baidu.netdisk.backup.appbackup.IAppBackupReceiver;
import com.baidu.netdisk.backup.appbackup.IAppBackupResultReceiver;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.appbackup.component.provider.BACreateObjectApi")
public interface BACreateObjectApiGen {

    /**
     * 创建托云的广播
     */
    IAppBackupReceiver createAppAppBackupReceiver(Context context);

    /**
     * 创建托云定时配置类
     */
    IAppBackupConfig createAppBackupConfig();

    /**
     * 创建托云权限
     */
    IAppBackupPermissionPresenter createAppBackupPermissionPresenter(Activity activity);

    /**
     * 创建托云的ResultReceiver
     */
    IAppBackupResultReceiver createAppBackupResultReceiver(Context context);

    /**
     * 创建托云的定时服务
     */
    ISchedulerService createAppBackupService(com.baidu.netdisk.executor.job.JobScheduler jobScheduler);

    /**
     * 注册托云Activity类
     */
    Class<?> createAppBackupActivityClass();

    /**
     * 创建托云的 APK 下载管理器
     */
    IApkDownloadTaskManager createApkDownloadTaskManager(String fileName);

    /**
     * 创建托云的 other 下载管理器
     */
    com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory createApkDownloadSchedulerFactory(final ContentResolver contentResolver,
                                                                                                  final String path, final String cloudPath);
}
