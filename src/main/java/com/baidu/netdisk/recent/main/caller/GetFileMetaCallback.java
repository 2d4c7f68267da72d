/*
 * Callback interface marked @CallbackParam with a provider-side name; its one method receives a
 * file size as a long and a local path String.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {

    public void onResult( long fileSize,  java.lang.String localPath);
}
