/*
 * Callback shape named by string in the annotation; a result arrives as a long fsId and a file
 * path.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    void onResult(long fsId, java.lang.String filePath);
}
