/*
 * Listener shape named by string in the annotation. Progress reports a long downloaded size, while
 * the success and failure events carry no data.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.bdreader.main.provider.ITTSModelDownloadListener")
public interface ITTSModelDownloadListener {
    void onSuccess();
    void onFail();
    void onProgress(long downloadedSize);
}
