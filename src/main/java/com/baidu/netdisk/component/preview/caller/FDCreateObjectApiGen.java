/*
 * Declares factory calls reached through the class named in @Caller. Their return types are the
 * inputs other calls need. IFileInfoGenerator and ITaskGenerator feed
 * createOtherFileDownloadProcessorFactory. IProbationary feeds createDownloadTaskScheduler. The
 * IDownloadProcessorFactory results match the parameter type of the add calls in
 * FDDownloadManagerApiGen.
 */
package com.baidu.netdisk.component.preview.caller;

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

@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {
    /**
     * Two createDownloadTask overloads exist: one builds a task from paths, size and md5, the
     * other from a Cursor row plus rate-limit and transfer-accounting objects.
     */
    DownloadTask createDownloadTask(String serverPath, String localPath, long size, String md5);

    DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimitable, String bduss, String uid, ITransferCalculable transferCalculable);

    /**
     * Takes the same five parameters as createCloudp2pTaskGenerator, so the two can be built from
     * one set of values and passed together to createOtherFileDownloadProcessorFactory.
     */
    IFileInfoGenerator createCloudp2pFileInfoGenerator(long conversationId, long messageId, long fromUserId, int type, int fileCount);

    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String url, String fileName, String serverPath, long size, int category, int type, boolean isDir, String md5);

    ITaskGenerator createCloudp2pTaskGenerator(long conversationId, long messageId, long fromUserId, int type, int fileCount);

    /**
     * The files list, shareId, userId, link and type give the task side of the personal dlink
     * pair, alongside createPersonalDlinkFileInfoGenerator.
     */
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> files, String shareId, String userId, String link, int type);

    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String url, long size, Processor.OnAddTaskListener onAddTaskListener, int type);

    /**
     * The final modifiers on these parameters have no effect on implementing classes, because
     * final on an abstract method's parameters is not part of its signature.
     */
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator, final OnProcessListener onProcessListener);

    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> files, int type, final OnProcessListener onProcessListener, Processor.OnAddTaskListener onAddTaskListener);

    IProbationary createProbationaryManager();

    /**
     * Takes a JobScheduler, while createProbationaryManager takes no arguments; both return
     * IProbationary, the type createDownloadTaskScheduler accepts.
     */
    IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler);

    /**
     * The download scheduler takes a notification listener, an IProbationary and a P2pTransmitter;
     * createPreviewTaskScheduler takes only the listener.
     */
    IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener onTransferNotificationListener, IProbationary probationary, P2pTransmitter p2pTransmitter);

    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener onTransferNotificationListener);
}
