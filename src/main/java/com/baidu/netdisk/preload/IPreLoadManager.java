/*
 * Queue-side operations a preload scheduler uses to take and run tasks.
 */
package com.baidu.netdisk.preload;

public interface IPreLoadManager {

    public IPreLoadTask pollTask();

    public boolean isNetworkReady();

    public boolean isQueueEmpty();

    public void executeNext();
}
