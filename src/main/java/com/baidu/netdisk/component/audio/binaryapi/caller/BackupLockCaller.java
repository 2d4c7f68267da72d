/*
 * Routes backup lock requests and releases, one pair per backup category, to the
 * BackupLockCommonApiGen implementation obtained from the CommunicationManager proxy. It also
 * forwards an unlock call and a lock id lookup. Each method looks the implementation up anew,
 * holds nothing between calls, and forwards its arguments in the order received. Request methods
 * return the implementation's Pair<Boolean, Long>, or null when no implementation is bound;
 * release methods do nothing in that case. Matching each request with its release is left to
 * callers, since this class does not track which locks are held.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.util.Pair;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupLockCaller {
    /**
     * A null result means no implementation was found, which is different from a Pair whose
     * Boolean is false. Callers must check for null before reading first or second.
     */
    public static Pair<Boolean, Long> requestPimLock(String timestamp, String format) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestPimLock(timestamp, format) : null;
    }
    /**
     * Nothing is reported back, so a caller cannot tell from this method whether the release
     * reached an implementation or was dropped because none was bound.
     */
    public static void releasePimLock(String lockId, String entity) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releasePimLock(lockId, entity);
        }
    }
    /**
     * Same shape as requestPimLock: a null Pair when unbound, otherwise the implementation's
     * result unchanged.
     */
    public static Pair<Boolean, Long> requestAppBackupLock(String timestamp, String format) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestAppBackupLock(timestamp, format) : null;
    }
    public static void releaseAppBackupLock(String lockId, String entity) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseAppBackupLock(lockId, entity);
        }
    }
    public static Pair<Boolean, Long> requestSmsBackupLock(String timestamp, String format) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestSmsBackupLock(timestamp, format) : null;
    }
    public static void releaseSmsBackupLock(String lockKey, String lockFile) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseSmsBackupLock(lockKey, lockFile);
        }
    }
    /**
     * This method itself neither retries nor starts a thread. It makes a single forwarding call,
     * and none at all when unbound.
     */
    public static void asyncRequestUnlockWithRetry(String timestamp, String category) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.asyncRequestUnlockWithRetry(timestamp, category);
        }
    }
    /**
     * Uses the same null fallback as the other request methods. The arguments go through in the
     * order category, then day.
     */
    public static Pair<Boolean, Long> requestCalllogBackupLock(String category, String day) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestCalllogBackupLock(category, day) : null;
    }
    /**
     * Both arguments are passed through untouched and in the same order; this class applies no
     * transformation to either value.
     */
    public static void releaseCalllogBackupLock(String encryptedData, String decryptedData) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseCalllogBackupLock(encryptedData, decryptedData);
        }
    }
    public static Pair<Boolean, Long> requestFileBackupLock(String key, String fileName) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestFileBackupLock(key, fileName) : null;
    }
    public static void releaseFileBackupLock(String data, String format) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseFileBackupLock(data, format);
        }
    }
    /**
     * As with every request method here, a null Pair signals that no implementation was bound, not
     * that the lock was denied.
     */
    public static Pair<Boolean, Long> requestAudioBackupLock(String key, String extension) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestAudioBackupLock(key, extension) : null;
    }
    public static void releaseAudioBackupLock(String timestamp, String path) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseAudioBackupLock(timestamp, path);
        }
    }
    public static Pair<Boolean, Long> requestWechatBackupLock(String key, String timestamp) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestWechatBackupLock(key, timestamp) : null;
    }
    /**
     * Like the other release methods, the call is dropped when unbound, and the caller receives no
     * indication either way.
     */
    public static void releaseWechatBackupLock(String resourceId, String callerId) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseWechatBackupLock(resourceId, callerId);
        }
    }
    public static Pair<Boolean, Long> requestDocumentBackupLock(String subPath, String extension) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.requestDocumentBackupLock(subPath, extension) : null;
    }
    public static void releaseDocumentBackupLock(String data, String entity) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockCommonApiGen != null) {
            backupLockCommonApiGen.releaseDocumentBackupLock(data, entity);
        }
    }
    /**
     * The version code is passed as given. The String result is null when unbound, which is the
     * same value a caller would see if a bound implementation itself returned null.
     */
    public static String getLockIDFromConfig(int versionCode) {
        BackupLockCommonApiGen backupLockCommonApiGen = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        return backupLockCommonApiGen != null ? backupLockCommonApiGen.getLockIDFromConfig(versionCode) : null;
    }
}
