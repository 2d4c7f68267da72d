package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The offline-resources provider's loader callback, which hears it as its own IOfflineLoaderCallBack.
 */
@CallbackParam("com.baidu.netdisk.share.component.provider.IOfflineLoaderCallBack")
public interface IOfflineLoaderCallBack {

    /**
     * query finish
     */
    void queryFinish();

    /**
     * query failed
     */
    void queryFailed();
}
