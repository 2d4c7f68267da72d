/*
 * Declares a callback type, marked with @CallbackParam rather than @Caller, whose single method
 * receives an int count.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {
    void notifyDownloadStart(int count);
}
