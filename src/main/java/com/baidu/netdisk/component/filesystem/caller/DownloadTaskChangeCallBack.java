/*
 * Declares a single callback, notifyDownloadStart, which receives an int count. @CallbackParam
 * names by string the class it maps to.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {
    public void notifyDownloadStart(int fsCount);
}
