/*
 * Listener for a model download, receiving progress, success or failure.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.bdreader.main.provider.ITTSModelDownloadListener")
public interface ITTSModelDownloadListener {

    /**
     * Progress is reported as a long fileSize value rather than a percentage.
     */
    void onProgress(long fileSize);

    void onSuccess();

    void onFail();
}
