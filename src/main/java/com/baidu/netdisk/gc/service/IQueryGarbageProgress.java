/*
 * Callback interface that receives a progress value as a long.
 */
package com.baidu.netdisk.gc.service;

public interface IQueryGarbageProgress {
    public void onProgress(long progress);
}
