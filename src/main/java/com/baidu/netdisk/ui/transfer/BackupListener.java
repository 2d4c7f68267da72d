package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.backup.IBackupListener;

import java.lang.ref.WeakReference;

/**
 * A backup queue listener of the upload list's adapter: hands the queue's state changes and error
 * numbers to the adapter while it lives.
 */
abstract class BackupListener implements IBackupListener {

    private final WeakReference<Object> target;

    BackupListener(Object target) {
        this.target = new WeakReference<>(target);
    }

    protected abstract void dispatchStatus(Object target, int status);

    @Override
    public void onBackupStateChanged(int state) {
        Object adapter = target.get();
        if (adapter != null) {
            dispatchStatus(adapter, state);
        }
    }

    /** The queue stopped on this error number. */
    public void onErrorCode(int errorCode) {
    }

    @Override
    public void onBackupError(int id, int fileCategory, int state, int errorCode, String key) {
        onErrorCode(errorCode);
    }

    @Override
    public void onBackupFileUpdated(int id, int state, int progress, int rate) {
    }

    @Override
    public void onBackupProgress(int backupState, int progress, int totalRate) {
    }

    @Override
    public void onBackupFinished() {
    }
}
