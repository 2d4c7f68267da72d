/*
 * Two callbacks a loader uses to report that a query ended or failed.
 */
package com.baidu.netdisk.share.component.provider;

public interface IOfflineLoaderCallBack {
    /**
     * 加载完成
     */
    void queryFinish();

    /**
     * 加载失败
     */
    void queryFailed();
}
