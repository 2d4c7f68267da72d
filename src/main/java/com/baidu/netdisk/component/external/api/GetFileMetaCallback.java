package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于调用filemetas协议的返回结果
 */
@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    /**
     * 调用filemetas返回结果
     * @param fsid  如果调用失败，fsid为-1
     * @param serverPath
     */
    void onResult(long fsid, String serverPath);
}
