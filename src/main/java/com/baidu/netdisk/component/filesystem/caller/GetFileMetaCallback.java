/*
 * Callback type marked with @CallbackParam; its single method receives a long and a String.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long value, String text);
}
