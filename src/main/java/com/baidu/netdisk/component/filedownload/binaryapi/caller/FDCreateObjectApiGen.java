package com.baidu.netdisk.component.filedownload.binaryapi.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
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
import com.baidu.netdisk.executor.job.JobScheduler;

import java.util.List;

/**
 * General API for create object method
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {

    /**
     * create CloudFileDownloadProcessorFactory
     */
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFiles,
                                                                      int source, OnProcessListener processInterceptor,
                                                                      Processor.OnAddTaskListener listener);

    /**
     * create IDownloadProcessorFactory for other files
     */
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator,
                                                                      ITaskGenerator taskGenerator,
                                                                      OnProcessListener processInterceptor);

    /**
     * personal dlink
     * create IFileInfoGenerator
     */
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String shareId, String secKey, String shareName, long fileSize, int category, int isDir,
                                                            boolean isBatch, String shareBatchList);

    /**
     * personal dlink
     * create ITaskGenerator
     */
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFiles, String shareId, String shareName, String secKey, int fileCount);

    /**
     * create file download task
     */
    DownloadTask createDownloadTask(String localDir, String name, long categoryId, String taskFrom);

    /**
     * create download task
     */
    DownloadTask createDownloadTask(Cursor taskCursor, IRateLimitable rateLimitable,
                                    String serverPath, String saveAsDirPath, ITransferCalculable networkObserver);

    /**
     * create IFileInfoGenerator
     */
    IFileInfoGenerator createCloudp2pFileInfoGenerator(long bsId, long fileSize, long fileId, int categoryId,
                                                       int downloadType);

    /**
     * create ITaskGenerator
     */
    ITaskGenerator createCloudp2pTaskGenerator(long taskId, long fileId, long bsId, int categoryId, int longFileId);

    /**
     * create IMultiTaskScheduler
     */
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener notificationListener,
                                                    IProbationary probationary, P2pTransmitter p2pTransmitter);

    /**
     * create IMultiTaskScheduler
     */
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener notificationListener);

    /**
     * create IDownloadProcessorFactory
     */
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String saveDid, long id, Processor.OnAddTaskListener interceptor, int isPcs);


    /**
     * create probationary manager
     */
    IProbationary createProbationaryManager();

    /**
     * create IProbationary
     */
    IProbationary createProbationaryServiceInfo(JobScheduler scheduler);

}
