package com.baidu.netdisk.transfer.base;

import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * 生成任务的类。
 *
 */
public interface ITaskGenerator {
    /**
     * 根据IDownloadable信息，整合成TransferTask3。
     * @param downloadable
     * @param localPath 下载到本地的路径
     * @param sourceDir 任务的来源
     * @return TransferTask3
     */
    public TransferTask3 createTask(IDownloadable downloadable, String localPath, String sourceDir);
}
