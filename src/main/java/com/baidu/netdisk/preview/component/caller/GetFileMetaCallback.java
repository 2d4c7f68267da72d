/*
 * Callback whose single method receives a file's metadata as a long fsid and an md5 string.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long fsid, String md5);
}
