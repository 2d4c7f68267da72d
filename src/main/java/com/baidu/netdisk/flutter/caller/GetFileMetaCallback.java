/*
 * Declares a callback that receives a long result code together with a result string.
 */
package com.baidu.netdisk.flutter.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback{
    void onResult(long code, String result);
}
