/*
 * Callback that receives a file's size and server path when a meta lookup completes.
 */
package com.baidu.netdisk.component.filesystem.provider;

public interface GetFileMetaCallback {
    /**
     * 获取文件meta信息完成回调
     */
    void onResult(long fileSize, String serverPath);
}
