/*
 * Callback interface, marked @CallbackParam with a provider-side listener class name, that
 * receives the number of photos needing backup.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 获取需自动开启相册备份的照片数量
 */
@CallbackParam("com.baidu.netdisk.backup.album.main.album.OnGetNeedBackupPhotosCountListener")
public interface OnGetNeedBackupPhotosCountListener {

    /**
     * The count arrives as a boxed Integer, so it can be null, and unboxing a null would throw.
     */
    void onGetNeedBackupPhotosCount(Integer integer);

}
