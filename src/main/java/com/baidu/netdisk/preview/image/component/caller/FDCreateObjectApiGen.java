/*
 * Declares factories for download objects. These cover task and file-info generators for
 * peer-to-peer and personal direct-link files, download tasks built from urls or from a cursor
 * row, probationary objects, processor factories for cloud-file, link and other files, and
 * schedulers for preview and ordinary downloads. Objects made here feed one another: a generator
 * pair goes into createOtherFileDownloadProcessorFactory, and an IProbationary with a transmitter
 * goes into createDownloadTaskScheduler.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import java.util.List;

/**
 * The annotation carries the qualified name of a provider class; the interface itself has no
 * method bodies.
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {
    /**
     * The five unnamed numeric parameters follow the same long, long, long, int, int order as
     * createCloudp2pFileInfoGenerator, so arguments must be passed in identical positions to both.
     */
    ITaskGenerator createCloudp2pTaskGenerator(
            long param1,long param2,long param3,
            int param4,int param5);
    /**
     * downloadedSize is passed as a String, not a number.
     */
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> params, String serverPath, String localUrl, String downloadedSize, int downloadType);
    IProbationary createProbationaryServiceInfo(JobScheduler cloudP2pStatisticsListener);
    /**
     * There are two ways to get an IProbationary, with or without a JobScheduler. Either can be
     * the pro argument of createDownloadTaskScheduler.
     */
    IProbationary createProbationaryManager();
    /**
     * Overloaded with the cursor-based createDownloadTask below. This form builds a task from
     * remote and local urls, with fromType as a long.
     */
    DownloadTask createDownloadTask(String remoteUrl, String localUrl, long fromType, String viewData);

    IFileInfoGenerator createCloudp2pFileInfoGenerator(
            long param1,long param2,long param3,
    int param4,int param5);

    /**
     * Dlink 个人网盘文件信息生成
     * @param remoteUrl
     * @param serverFileName
     * @param localUrl
     * @param fromType
     * @param category
     * @param totalCount
     * @param valueStr
     * @param isVip
     * @return
     */
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String remoteUrl, String serverFileName, String localUrl, long fromType, int category, int totalCount, boolean valueStr, String isVip);

    /**
     * 个人网盘文件下载使用
     * @param cursor
     * @return
     */
    DownloadTask createDownloadTask(Cursor cursor,IRateLimitable rateLimitable,
            String serverFileName,String identify,
            ITransferCalculable calculable);
    /**
     * The int between the file list and the listeners has no descriptive name; its meaning is set
     * by the implementing provider.
     */
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> fileList, int i, OnProcessListener onProcessListener, Processor.OnAddTaskListener onAddTaskListener);

    /**
     *  创建链接文件的 IDownloadProcessorFactory
     */
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String param1,long param2,
            Processor.OnAddTaskListener param3,int param4);

    /**
     *  创建其他文件的 IDownloadProcessorFactory
     */
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator param1,
            ITaskGenerator param2,OnProcessListener param3);

    /**
     * 创建多任务调度器 用于处理预览下载
     * @param param
     * @return
     */
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener param);
    /**
     * 创建多任务调度器 用于处理下载
     * @param param
     * @return
     */
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener param,
            IProbationary pro, P2pTransmitter transmitter);
}
