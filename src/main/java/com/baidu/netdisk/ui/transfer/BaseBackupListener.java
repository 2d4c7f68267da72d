package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.backup.IBackupListener;

import java.lang.ref.WeakReference;

/**
 * A backup queue listener of the transfer list: hands the queue's state changes to its page while
 * the page lives.
 */
abstract class BaseBackupListener implements IBackupListener {

    private final WeakReference<Object> target;

    BaseBackupListener(Object target) {
        this.target = new WeakReference<>(target);
    }

    protected abstract void dispatchStatusChanged(Object target, int state);

    @Override
    public void onBackupStateChanged(int state) {
        Object page = target.get();
        if (page != null) {
            dispatchStatusChanged(page, state);
        }
    }

    /** The queue finished with this error number (-1 none). */
    public void onBackupComplete(int errNo) {
    }

    @Override
    public void onBackupError(int id, int fileCategory, int state, int errorCode, String key) {
        onBackupComplete(errorCode);
    }

    @Override
    public void onBackupFileUpdated(int id, int state, int progress, int rate) {
    }

    @Override
    public void onBackupProgress(int backupState, int progress, int totalRate) {
    }

    @Override
    public void onBackupFinished() {
        onBackupComplete(-1);
    }
}
