/*
 * Callback the caller implements to receive a file's size and name from the class named in the
 * @CallbackParam string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {

    /**
     * fileSize is a long and filename a String, and this interface puts no rule on empty or
     * negative values.
     */
    void onResult(long fileSize, String filename);
}
