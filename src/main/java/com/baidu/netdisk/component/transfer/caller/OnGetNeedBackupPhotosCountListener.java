/*
 * Callback that receives a count asynchronously. count is a boxed Integer, so test it for null
 * before unboxing.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.backup.album.main.album.OnGetNeedBackupPhotosCountListener")
public interface OnGetNeedBackupPhotosCountListener {
    /**
     * 查询异步回调
     * @param count 查询结果
     */
    void onGetNeedBackupPhotosCount(Integer count);
}
