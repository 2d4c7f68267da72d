package com.baidu.netdisk.component.filesystem.caller;

import android.util.Pair;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.backup.album.main.provider.BackupLockCommonApi")
public interface BackupLockCommonApiGen {

    /**
     * 根据备份类型查询锁的id
     */
    String getLockIDFromConfig(int backupType);

    /**
     * 重试以确保自动解锁
     */
    void asyncRequestUnlockWithRetry(String lockId, String methodName);

    /**
     * 请求手机联系人锁
     */
    Pair<Boolean, Long> requestPimLock(String lockId, String currentMethodName);

    /**
     * 请求微信备份锁
     */
    Pair<Boolean, Long> requestWechatBackupLock(String lockId, String currentMethodName);

    /**
     * 请求资料备份锁
     */
    Pair<Boolean, Long> requestDocumentBackupLock(String lockId, String currentMethodName);

    /**
     * 请求应用备份锁
     */
    Pair<Boolean, Long> requestAppBackupLock(String lockId, String currentMethodName);

    /**
     * 请求音频备份锁
     */
    Pair<Boolean, Long> requestAudioBackupLock(String lockId, String currentMethodName);

    /**
     * 请求文件备份锁
     */
    Pair<Boolean, Long> requestFileBackupLock(String lockId, String currentMethodName);

    /**
     * 请求通话记录备份锁
     */
    Pair<Boolean, Long> requestCalllogBackupLock(String lockId, String currentMethodName);

    /**
     * 请求短信备份锁
     */
    Pair<Boolean, Long> requestSmsBackupLock(String lockId, String currentMethodName);


    /**
     * 释放手机联系人锁
     */
    void releasePimLock(String lockId, String currentMethodName);

    /**
     * 释放微信备份锁
     */
    void releaseWechatBackupLock(String lockId, String currentMethodName);

    /**
     * 释放资料备份锁
     */
    void releaseDocumentBackupLock(String lockId, String currentMethodName);

    /**
     * 释放应用备份锁
     */
    void releaseAppBackupLock(String lockId, String currentMethodName);

    /**
     * 释放音频备份锁
     */
    void releaseAudioBackupLock(String lockId, String currentMethodName);

    /**
     * 释放文件备份锁
     */
    void releaseFileBackupLock(String lockId, String currentMethodName);

    /**
     * 释放通话记录备份锁
     */
    void releaseCalllogBackupLock(String lockId, String currentMethodName);

    /**
     * 释放短信备份锁
     */
    void releaseSmsBackupLock(String lockId, String currentMethodName);
}
