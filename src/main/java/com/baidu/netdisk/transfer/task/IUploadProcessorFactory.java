/*
 * Declares the state codes of upload tasks and a factory method that builds a Processor from an
 * UploadSourceInfo and UploadParams. The codes are 100, 101, 102, 104 and 105, with none for 103.
 */
package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;

/**
 * 上传功能create processor 接口
 */
public interface IUploadProcessorFactory {

    // 准备上传 处理中
    int STATE_PROCESSING = 100;
    // 上传暂停
    int STATE_PAUSED = 101;
    // 等待上传
    int STATE_WAITING = 102;
    // 上传中
    int STATE_UPLOADING = 104;
    // 上传完成
    int STATE_FINISHED_UPLOAD = 105;

    Processor createProcessor(UploadSourceInfo sourceInfo, UploadParams params, boolean isClassInc);
}
