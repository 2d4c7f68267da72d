/*
 * Callbacks that report backup activity: overall state changes, per-file errors and updates,
 * aggregate progress and rate, and completion.
 */
package com.baidu.netdisk.backup;

public interface IBackupListener {

    /**
     * 备份记录的状态变化
     */
    void onBackupStateChanged(int state);

    void onBackupError(int id, int fileCategory, int state, int errorCode, String key);

    void onBackupFileUpdated(int id, int state, int progress, int rate);

    void onBackupProgress(int bckupState, int progeress, int totalRate);

    void onBackupFinished();
}
