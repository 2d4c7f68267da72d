/*
 * Builds the objects the download pipeline runs on: processor factories, file-info and task
 * generators, download tasks, schedulers and probationary handlers. Most methods pass their
 * arguments straight to one constructor, adding the application context or the current getBduss
 * and getUid values. The two scheduler methods create a TransferTask through TransferTask.create
 * with a scheduler factory, start it, then bind a fresh TransferStatsLogger to it, so the
 * scheduler they return is already running. No method keeps the object it creates.
 */
package com.baidu.netdisk.file.download.component.provider;

import android.database.Cursor;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.log.transfer.TransferStatsLogger;
import com.baidu.netdisk.service.DownloadSchedulerFactory;
import com.baidu.netdisk.service.PreviewSchedulerFactory;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.link.LinkFileInfoGenerator;
import com.baidu.netdisk.transfer.base.link.LinkTaskGenerator;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.ProbationaryService;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.task.processor.factory.CloudFileDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.ui.cloudfile.transfer.CloudFileSource;
import com.baidu.netdisk.ui.cloudp2p.transfer.Cloudp2pFileInfoGenerator;
import com.baidu.netdisk.ui.cloudp2p.transfer.Cloudp2pTaskGenerator;
import com.baidu.netdisk.ui.personal.download.PersonalDlinkFileInfoGenerator;
import com.baidu.netdisk.ui.personal.download.PersonalDlinkTaskGenerator;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.transfer.probationary.ProbationaryDispatcher;
import com.baidu.netdisk.ui.personal.download.processor.OtherFileDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.processor.factory.link.LinkFileDownloadProcessorFactory;

import java.util.List;

/**
 * 下载相关对象的创建接口
 */

public class FDCreateObjectApi {

    /**
     * 创建 cloudfile 文件的下载处理工厂
     */
    public IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> downloadables, int fileId,
                                                                             OnProcessListener onProcessListener,
                                                                             Processor.OnAddTaskListener onAddTaskListener) {
        // fileId is paired with downloadables inside a CloudFileSource rather than passed to the
        // factory on its own.
        return new CloudFileDownloadProcessorFactory(new CloudFileSource(
                downloadables, fileId),
                onProcessListener, onAddTaskListener);
    }

    /**
     * 创建其他类型文件的下载处理工厂
     */
    public IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator
            , ITaskGenerator taskGenerator, OnProcessListener listener) {
        // A new DownloadProcessorListener is always added as the fourth argument, so callers
        // cannot supply that listener here.
        return new OtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, listener,
                new DownloadProcessorListener());
    }

    /**
     * 个人下载下挂生成文件数据
     */
    public IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String uk, String shareId,
                                                                   String albumId, long duration, int downloadType,
                                                                   int fileCategory, boolean enableRange, String smoothKey) {
        // Arguments are passed in constructor order.
        return new PersonalDlinkFileInfoGenerator(BaseApplication.getInstance(),
                uk,
                shareId,
                albumId,
                duration,
                downloadType,
                fileCategory,
                enableRange,
                smoothKey
        );
    }

    /**
     * 个人下载下挂生成Task数据
     */
    public ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> fileList, String type, String sign,
                                                           String timestamp, int savePath) {
        // savePath is an int and is passed as given, after type, sign and timestamp.
        return new PersonalDlinkTaskGenerator(fileList,
                type, sign, timestamp, savePath
        );
    }

    /**
     * Both overloads return a VideoDownloadTask; this one takes the account values from
     * AccountUtils at call time.
     */
    public DownloadTask createDownloadTask(final String filePath, final String serverFileName,
                                           final long fsid, final String localSavePath) {
        return new VideoDownloadTask(filePath, serverFileName,
                fsid, localSavePath, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid()
        );
    }

    /**
     * 根据游标数据创建下载任务
     */
    public DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimitable, String context, String BDUSS,
                                           ITransferCalculable sLogger) {
        // Here the account value comes from the BDUSS argument instead of AccountUtils, and the
        // remaining task data come from cursor.
        return new VideoDownloadTask(cursor,
                rateLimitable, context, BDUSS,
                sLogger);
    }

    /**
     * 生成文件数据
     */
    public IFileInfoGenerator createCloudp2pFileInfoGenerator(long time, long convertId, long total, int type,
                                                              int shareId) {
        // Like the personal file-info generator, this one receives the application context ahead
        // of the caller's arguments.
        return new Cloudp2pFileInfoGenerator(BaseApplication.getInstance(), time, convertId,
                total, type, shareId);
    }

    /**
     * 生成Task数据
     */
    public ITaskGenerator createCloudp2pTaskGenerator(long fsId, long dlink, long time, int convertId, int type) {
        return new Cloudp2pTaskGenerator(fsId, dlink,
                time, convertId, type);
    }

    /**
     * 创建调度实例
     */
    public IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener taskChangeListener,
                                                           final IProbationary probationary,
                                                           P2pTransmitter p2PTransmitter) {
        // The same logger goes into TransferTask.create and is bound to the resulting scheduler
        // after start, so each refers to the other.
        final TransferStatsLogger sLogger = new TransferStatsLogger();
        // DownloadSchedulerFactory gets the content resolver and the account values current at
        // this call, so a scheduler created after an account change uses the new account.
        TransferTask scheduler = TransferTask.create(
                BaseApplication.getInstance(),
                new DownloadSchedulerFactory(BaseApplication.getInstance().getContentResolver(),
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()),
                taskChangeListener,
                probationary,
                p2PTransmitter,
                sLogger);
        // Started before the logger is bound; callers receive a running instance.
        scheduler.start();

        sLogger.bindScheduler(scheduler);
        return scheduler;
    }

    /**
     * 创建预览调度实例
     */
    public IMultiTaskScheduler createPreviewTaskScheduler(final OnTransferNotificationListener taskChangeListener) {
        final TransferStatsLogger sLogger = new TransferStatsLogger();
        TransferTask scheduler = TransferTask.create(BaseApplication.getInstance(),
                new PreviewSchedulerFactory(BaseApplication.getInstance().getContentResolver(),
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()),
                taskChangeListener, null, null, sLogger);
        // Concurrency is set to 1 before start, so preview tasks run one at a time; the
        // probationary object and P2P transmitter are passed as null.
        scheduler.setMaxConcurrency(1);
        scheduler.start();

        sLogger.bindScheduler(scheduler);
        return scheduler;
    }

    /**
     * 创建链接下载实例
     */
    public IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String shareId, long uk,
                                                                            Processor.OnAddTaskListener onAddTaskListener,
                                                                            int fileID) {
        // A null onAddTaskListener is replaced by a new DownloadProcessorListener, so the factory
        // always gets a listener; both generators are fresh instances.
        return new LinkFileDownloadProcessorFactory(
                new LinkTaskGenerator(),
                new LinkFileInfoGenerator(),
                null == onAddTaskListener ? new DownloadProcessorListener() : onAddTaskListener, fileID);
    }


    /**
     * 创建试用管理器
     */
    public IProbationary createProbationaryManager() {
        // The dispatcher is built on the application context.
        return new ProbationaryDispatcher(BaseApplication.getInstance());
    }

    /**
     * 创建试用服务信息
     */
    public IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) {
        // jobScheduler is passed through as given.
        return new ProbationaryService(jobScheduler);
    }

}
