package com.baidu.netdisk.component.filedownload.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * Callback to notify when the download state changes
 */
@CallbackParam("com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {

    /**
     * The int passed here is only forwarded by the callers shown, so its meaning is set by
     * whichever side implements this callback.
     */
    void notifyDownloadStart(int state);

}
