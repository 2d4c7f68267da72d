/*
 * Static wrappers over BackupLockCommonApiGen: every method asks CommunicationManager's proxy for
 * an implementation on each call, forwards its arguments unchanged and hands back any result. When
 * the proxy gives null, the request methods and getLockIDFromConfig return null and the release
 * and unlock methods do nothing. Locks come in request and release pairs for pim, app, sms,
 * calllog, file, audio, wechat and document data. Arguments go by position, so initiator lands in
 * the interface's caller or id parameter and info or key in its type parameter.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.util.Pair;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 有关backup-lock的call集合
 *
 */
public final class BackupLockHelper {

    /**
     * pim联系人备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean,Long> requestPimLock(String initiator, String info) {
        // No instance is kept in a field; the proxy lookup is repeated on every call to any method
        // here.
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        // A null return means the request was never forwarded; callers must check for it before
        // reading the Pair's first or second value.
        if (backupLockHelper != null) {
            return backupLockHelper.requestPimLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即PIM备份结束，每次试图锁住后都应该释放锁
     */
    public static void releasePimLock(String initiator, String key) {
        // With no proxy the release is skipped silently, so the caller gets no sign that nothing
        // was released.
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // initiator goes into the interface's id parameter and key into its type parameter.
            backupLockHelper.releasePimLock(initiator, key);
        }
    }

    /**
     * App备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestAppBackupLock(String initiator, String info) {
        // Same lookup, forward and null fallback as requestPimLock; info is passed as the
        // interface's type argument.
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            return backupLockHelper.requestAppBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即APP备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseAppBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Like the other releases, this returns nothing and cannot report an outcome.
            backupLockHelper.releaseAppBackupLock(initiator, info);
        }
    }

    /**
     * SMS备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestSmsBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // The Boolean and Long in the returned Pair come entirely from the proxied
            // implementation.
            return backupLockHelper.requestSmsBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即SMS备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseSmsBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Skipped without error when the proxy is null.
            backupLockHelper.releaseSmsBackupLock(initiator, info);
        }
    }

    /**
     * 异步解锁，失败时重试
     */
    public static void asyncRequestUnlockWithRetry(String initiator, String key) {
        // Forwarded like the releases; no retry happens in this method, which returns as soon as
        // the forwarded call does.
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            backupLockHelper.asyncRequestUnlockWithRetry(initiator, key);
        }
    }

    /**
     * calllog备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestCalllogBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Same pattern; a null return here means the calllog request was never made.
            return backupLockHelper.requestCalllogBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即calllog备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseCalllogBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            backupLockHelper.releaseCalllogBackupLock(initiator, info);
        }
    }

    /**
     * 文件备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestFileBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Check the result for null before unboxing its first value into a boolean.
            return backupLockHelper.requestFileBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即文件备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseFileBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            backupLockHelper.releaseFileBackupLock(initiator, info);
        }
    }

    /**
     * audio备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestAudioBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // A null return here is distinct from a Pair whose first value reports the lock as not
            // taken.
            return backupLockHelper.requestAudioBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即audio备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseAudioBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Skipped silently with no proxy, as with the other releases.
            backupLockHelper.releaseAudioBackupLock(initiator, info);
        }
    }

    /**
     * 微信备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestWechatBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Same lookup and null fallback; info becomes the interface's type argument.
            return backupLockHelper.requestWechatBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即wechat备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseWechatBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // initiator is passed as the interface's id parameter, info as type.
            backupLockHelper.releaseWechatBackupLock(initiator, info);
        }
    }

    /**
     * 文档备份锁住备份上传
     * @return [是否成功锁住，锁ID]；无法获取接口时返回null
     */
    public static Pair<Boolean, Long> requestDocumentBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // A null return means the document request was never forwarded.
            return backupLockHelper.requestDocumentBackupLock(initiator, info);
        }
        return null;
    }

    /**
     * 恢复上传，即document备份结束，每次试图锁住后都应该释放锁
     */
    public static void releaseDocumentBackupLock(String initiator, String info) {
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            // Nothing is released and nothing is reported when the proxy is null.
            backupLockHelper.releaseDocumentBackupLock(initiator, info);
        }
    }

    /**
     * 根据数据纬度获取锁id
     *
     * @param dimension 数据纬度
     * @return 锁id；无法获取接口时返回null
     */
    public static String getLockIDFromConfig(int dimension) {
        // dimension is forwarded as the interface's int type argument; null comes back either when
        // the proxy is missing or when the implementation itself returns null.
        BackupLockCommonApiGen backupLockHelper = CommunicationManager.getInstance().getProxy().create(BackupLockCommonApiGen.class);
        if (backupLockHelper != null) {
            return backupLockHelper.getLockIDFromConfig(dimension);
        }
        return null;
    }
}
