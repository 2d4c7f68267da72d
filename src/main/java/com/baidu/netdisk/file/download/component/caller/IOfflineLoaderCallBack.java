package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The offline-resources provider's loader callback, which hears it as its own IOfflineLoaderCallBack.
 */
@CallbackParam("com.baidu.netdisk.share.component.provider.IOfflineLoaderCallBack")
public interface IOfflineLoaderCallBack {
    void queryFinish();

    void queryFailed();
}
