/*
 * Callback for an upload's start, progress, success and failure events; every event carries a
 * callbackId so they can be matched to one request.
 */
package com.baidu.netdisk.component.filesystem.external;

public interface IUploadFileCallBack {
    void uploadBegin(String callbackId, String localPath, Long hashFileSize, String hashFileMD5);
    void uploadSuccess(String callbackId, String nameMd5, String fs_id);
    void uploadProcess(String callbackId, int percent, Long size, Long hashFileSize, Long leftTimeTemp);
    void uploadFailed(String callbackId, int errorCode, String errorMsg);
}
