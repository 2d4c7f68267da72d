package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * DownloadTaskChangeCallBack
 */
@CallbackParam("com.baidu.netdisk.file.download.component.provider.DownloadTaskChangeCallBack")
public interface DownloadTaskChangeCallBack {

    /**
     * 下载任务开始的通知
     *
     * @param type
     */
    void notifyDownloadStart(int type);
}
