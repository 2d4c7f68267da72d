/*
 * Declares the state codes of download tasks and a factory method that builds a Processor for one
 * downloadable item. The codes run from 100 to 105, then 107 and 108, with no constant for 106.
 */
package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;

/**
 * 下载功能create processor 接口
 */
public interface IDownloadProcessorFactory {

    // 准备下载 处理中
    int STATE_PROCESSING = 100;
    // 下载暂停
    int STATE_PAUSED = 101;
    // 等待下载
    int STATE_WAITING = 102;
    // 连接中
    int STATE_CONNECTING = 103;
    // 正在下载
    int STATE_DOWNLOADING = 104;
    // 合并
    int STATE_MERGING = 105;
    // 下载失败
    int STATE_FAILED = 107;
    // 下载完成
    int STATE_FINISHED = 108;

    Processor createProcessor(IDownloadable downloadable, boolean from, String localPath, String uuid, int transmitterType, String token);
}
