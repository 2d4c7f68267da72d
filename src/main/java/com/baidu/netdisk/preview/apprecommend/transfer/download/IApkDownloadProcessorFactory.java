package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.transfer.base.Processor;

/**
 * Makes the processor that adds an APK download.
 */
public interface IApkDownloadProcessorFactory {

    Processor createProcessor(IApkDownloadable downloadable);
}
