/*
 * Declares a one-method callback, annotated with a provider-side type name, that receives a long
 * file size and an md5 String.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long fileSize, String md5);
}
