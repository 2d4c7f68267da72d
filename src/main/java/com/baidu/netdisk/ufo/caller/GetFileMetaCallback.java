/*
 * Callback that receives a file's size as a long together with its path in one onResult call, for
 * the type named in the @CallbackParam string.
 */
package com.baidu.netdisk.ufo.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long size, String path);
}
