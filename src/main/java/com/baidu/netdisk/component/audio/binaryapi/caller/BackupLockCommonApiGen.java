package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.util.Pair;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * BackupLockCommonApi
 */
@Caller("com.baidu.netdisk.backup.album.main.provider.BackupLockCommonApi")
public interface BackupLockCommonApiGen {

    /**
     * releaseAppBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseAppBackupLock(String action, String lockId);

    /**
     * releaseAudioBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseAudioBackupLock(String action, String lockId);

    /**
     * releaseCalllogBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseCalllogBackupLock(String action, String lockId);

    /**
     * releaseDocumentBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseDocumentBackupLock(String action, String lockId);

    /**
     * releaseFileBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseFileBackupLock(String action, String lockId);

    /**
     * releasePimLock
     *
     * @param action
     * @param lockId
     */
    void releasePimLock(String action, String lockId);

    /**
     * releaseSmsBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseSmsBackupLock(String action, String lockId);

    /**
     * releaseWechatBackupLock
     *
     * @param action
     * @param lockId
     */
    void releaseWechatBackupLock(String action, String lockId);

    /**
     * requestAppBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestAppBackupLock(String action, String lockId);

    /**
     * requestAudioBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestAudioBackupLock(String action, String lockId);

    /**
     * requestCalllogBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestCalllogBackupLock(String action, String lockId);

    /**
     * requestDocumentBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestDocumentBackupLock(String action, String lockId);

    /**
     * requestFileBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestFileBackupLock(String action, String lockId);

    /**
     * requestPimLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestPimLock(String action, String lockId);

    /**
     * requestSmsBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestSmsBackupLock(String action, String lockId);

    /**
     * requestWechatBackupLock
     *
     * @param action
     * @param lockId
     */
    Pair<Boolean, Long> requestWechatBackupLock(String action, String lockId);

    /**
     * 解锁时增加兜底逻辑
     *
     * @param lockTag
     * @param lockId
     */
    void asyncRequestUnlockWithRetry(String lockTag, String lockId);

    /**
     * 获取各个锁的lock id
     *
     * @param dataType
     */
    String getLockIDFromConfig(int dataType);
}
