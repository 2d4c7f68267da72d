/*
 * Receives a single int notification when a download starts, with the same shape as
 * notifyDownloadStart in FDCommonApiGen.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {
    void notifyDownloadStart(final int position);

}
