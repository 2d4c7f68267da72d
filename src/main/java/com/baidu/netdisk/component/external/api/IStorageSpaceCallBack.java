/*
 * Callback that receives a storage total and a used amount as two longs, total first, then used.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.IStorageSpaceCallBack")
public interface IStorageSpaceCallBack {
    void updateStorageInfo(long totolSize, long usedSize);
}
