/*
 * Wraps the lock calls of a BackupLockCommonApiGen for eight backup categories; the provider is
 * obtained from CommunicationManager's proxy on each call. Each category has a request method that
 * returns the provider's Pair<Boolean, Long> and a release method that takes the same lockId and
 * lockName. The class does no pairing, counting or bookkeeping of its own, so matching every
 * request with its release is the caller's job. With no provider, request methods and
 * getLockIDFromConfig return null, while releases and the retry unlock return without effect.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.util.Pair;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 备份接口
 */
public final class BackupLockCaller {

    // PIM备份锁的接口
    public static Pair<Boolean, Long> requestPimLock(String lockId, String lockName) {
        // pair stays null unless the provider supplies one, so null can mean either no provider or
        // a null answer. Unboxing pair.first into a boolean also throws if the provider put null
        // there.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestPimLock(lockId, lockName);
        return pair;
    }

    /**
     * This release does not check that a matching request succeeded or was ever made.
     */
    public static void releasePimLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releasePimLock(lockId, lockName);
    }

    // app备份锁的相关接口
    public static Pair<Boolean, Long> requestAppBackupLock(String lockId, String lockName) {
        // The null rules are the same as for requestPimLock: null when there is no provider,
        // otherwise the provider's pair as is.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestAppBackupLock(lockId, lockName);
        return pair;

    }

    /**
     * Pass the same lockId and lockName that were used to request the app backup lock.
     */
    public static void releaseAppBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseAppBackupLock(lockId, lockName);
    }

    // 短信锁相关的接口
    public static Pair<Boolean, Long> requestSmsBackupLock(String lockId, String lockName) {
        // A null result must be checked before first or second is read.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestSmsBackupLock(lockId, lockName);
        return pair;

    }

    /**
     * With no provider this returns silently, so the caller cannot tell whether anything was
     * released.
     */
    public static void releaseSmsBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseSmsBackupLock(lockId, lockName);
    }

    /**
     * This has no return value, so the caller learns nothing here about whether the unlock
     * happened or how many retries were made.
     */
    public static void asyncRequestUnlockWithRetry(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.asyncRequestUnlockWithRetry(lockId, lockName);
    }

    // 通话记录提供的接口
    public static Pair<Boolean, Long> requestCalllogBackupLock(String lockId, String lockName) {
        // The call log request follows the same null handling as the other requests.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestCalllogBackupLock(lockId, lockName);
        return pair;
    }

    /**
     * This releases with the same identifiers the call log request used.
     */
    public static void releaseCalllogBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseCalllogBackupLock(lockId, lockName);
    }

    // 文件备份的接口
    public static Pair<Boolean, Long> requestFileBackupLock(String lockId, String lockName) {
        // The file backup request returns null without a provider.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestFileBackupLock(lockId, lockName);
        return pair;
    }

    /**
     * This release is dropped silently if no provider exists.
     */
    public static void releaseFileBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseFileBackupLock(lockId, lockName);
    }

    // 音频备份的接口
    public static Pair<Boolean, Long> requestAudioBackupLock(String lockId, String lockName) {
        // The audio backup request returns the provider's pair or null.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestAudioBackupLock(lockId, lockName);
        return pair;
    }

    /**
     * This releases the audio lock held under lockId and lockName.
     */
    public static void releaseAudioBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseAudioBackupLock(lockId, lockName);
    }

    // 微信备份的接口
    public static Pair<Boolean, Long> requestWechatBackupLock(String lockId, String lockName) {
        // The WeChat backup request follows the same null rules as the other requests.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestWechatBackupLock(lockId, lockName);
        return pair;
    }

    /**
     * This release does nothing when there is no provider.
     */
    public static void releaseWechatBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseWechatBackupLock(lockId, lockName);
    }

    // 文档备份的接口
    public static Pair<Boolean, Long> requestDocumentBackupLock(String lockId, String lockName) {
        // The document backup request returns the provider's pair unchanged, or null.
        Pair<Boolean, Long> pair = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        pair = provider.requestDocumentBackupLock(lockId, lockName);
        return pair;
    }

    /**
     * This releases the document lock, with no check for a prior request.
     */
    public static void releaseDocumentBackupLock(String lockId, String lockName) {
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.releaseDocumentBackupLock(lockId, lockName);
    }

    // lockid信息相关接口
    public static String getLockIDFromConfig(int category) {
        // category is forwarded unchecked. A null result may mean no provider or no ID from the
        // provider, and the caller cannot tell which.
        String result = null;
        BackupLockCommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BackupLockCommonApiGen.class);
        if (provider == null) {
            return null;
        }
        result = provider.getLockIDFromConfig(category);
        return result;
    }

}
