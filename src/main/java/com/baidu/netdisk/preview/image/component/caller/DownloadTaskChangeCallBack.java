/*
 * Declares a single callback that reports how many download tasks were created.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The annotation string is the qualified name of a provider-side callback type.
 */
@CallbackParam("com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {


    /**
     * 创建下载任务回调，多少条
     */
    void notifyDownloadStart(int param);
}
