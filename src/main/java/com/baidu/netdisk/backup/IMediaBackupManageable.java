package com.baidu.netdisk.backup;

/**
 * A photo or video backup queue, as the transfer list pauses, starts and watches it.
 */
public interface IMediaBackupManageable {

    void addBackupListener(IBackupListener listener);

    void removeBackupListener(IBackupListener listener);

    void pauseAllTasks();

    void startAllTasks();

    void restartAllTasks();
}
