package com.baidu.netdisk.component.audio.binaryapi.caller;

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
 * FDCreateObjectApi
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {

    /**
     * createCloudFileDownloadProcessorFactory
     *
     * @param cloudFiles
     * @param encryptType
     * @param processListener
     * @param taskListener
     */
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFiles, int encryptType, OnProcessListener processListener, Processor.OnAddTaskListener taskListener);

    /**
     * createCloudp2pFileInfoGenerator
     *
     * @param msgId
     * @param fromUk
     * @param groupId
     * @param msgType
     * @param downloadType
     */
    IFileInfoGenerator createCloudp2pFileInfoGenerator(long msgId, long fromUk, long groupId, int msgType, int downloadType);

    /**
     * createCloudp2pTaskGenerator
     *
     * @param msgId
     * @param fromUk
     * @param groupId
     * @param msgType
     * @param downloadType
     */
    ITaskGenerator createCloudp2pTaskGenerator(long msgId, long fromUk, long groupId, int msgType, int downloadType);

    /**
     * createDownloadTask
     *
     * @param cursor
     * @param rateLimiter
     * @param filePath
     * @param savePath
     * @param dataCollector
     */
    DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String filePath, String savePath, ITransferCalculable dataCollector);

    /**
     * createDownloadTask
     *
     * @param remotePath
     * @param localSavePath
     * @param fileSize
     * @param md5
     */
    DownloadTask createDownloadTask(String remotePath, String localSavePath, long fileSize, String md5);

    /**
     * createDownloadTaskScheduler
     *
     * @param onTransferNotificationListener
     * @param probationaryServiceInfo
     * @param p2pTransmitter
     */
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener onTransferNotificationListener, IProbationary probationaryServiceInfo, P2pTransmitter p2pTransmitter);

    /**
     * createLinkFileDownloadProcessorFactory
     *
     * @param path
     * @param size
     * @param taskListener
     * @param downloadType
     */
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String path, long size, Processor.OnAddTaskListener taskListener, int downloadType);

    /**
     * createOtherFileDownloadProcessorFactory
     *
     * @param fileInfoGenerator
     * @param taskGenerator
     * @param processListener
     */
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator, OnProcessListener processListener);

    /**
     * createPersonalDlinkFileInfoGenerator
     *
     * @param remotePath
     * @param localSavePath
     * @param md5
     * @param size
     * @param sourceType
     * @param downloadType
     * @param isEncrypt
     * @param dlinkExtraInfo
     */
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String remotePath, String localSavePath, String md5, long size, int sourceType, int downloadType, boolean isEncrypt, String dlinkExtraInfo);

    /**
     * createPersonalDlinkTaskGenerator
     *
     * @param cloudFiles
     * @param savePath
     * @param shareId
     * @param extraInfo
     * @param downloadType
     */
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFiles, String savePath, String shareId, String extraInfo, int downloadType);

    /**
     * createPreviewTaskScheduler
     *
     * @param listener
     */
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener listener);

    /**
     * createProbationaryManager
     *
     */
    IProbationary createProbationaryManager();

    /**
     * createProbationaryServiceInfo
     *
     * @param jobScheduler
     */
    IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler);
}
