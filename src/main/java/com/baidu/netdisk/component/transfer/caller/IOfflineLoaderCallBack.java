package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * This uses the same annotation target as IDownloadDialogDismissCallBack, so both map to one
 * provider interface name.
 */
@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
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
