package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The mapping names the dialog-dismiss callback type, not a loader one.
 */
@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IOfflineLoaderCallBack {
    void queryFinish();

    void queryFailed();
}
