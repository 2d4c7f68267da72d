/*
 * Upload listener whose events are all keyed by the local file path: a begin event, repeated
 * progress reports, then success with a file id or failure with a code and message.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.IUploadFileCallBack")
public interface IUploadFileCallBack {
    void uploadBegin(String localPath, String path, Long size, String taskId);
    void uploadSuccess(String localPath, String path, String fileId);
    /**
     * size, offset and time are boxed Longs, so unboxing them in an implementation throws if a
     * caller passes null.
     */
    void uploadProcess(String localPath, int status, Long size, Long offset, Long time);
    void uploadFailed(String localPath, int errorCode, String errorMsg);
}
