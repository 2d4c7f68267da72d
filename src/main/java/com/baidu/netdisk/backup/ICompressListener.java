/*
 * Receives the video-compression percentage that BackupManager.notifyCompressPercent passes on.
 */
package com.baidu.netdisk.backup;

/**
 * @description:视频压缩的进度回调
 */
public interface ICompressListener {

    void onCompressPercentChanged(int percent);
}
