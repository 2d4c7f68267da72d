/*
 * Receives a file's server modification time and server MD5 together in one onResult call.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long mServerMTime, String mServerMd5);
}
