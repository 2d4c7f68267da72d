/*
 * Builds the download component's factories, generators, tasks, schedulers and probationary
 * objects for callers outside it. Every call looks up an FDCreateObjectApiGen implementation
 * through CommunicationManager and forwards the arguments. Every method returns null when that
 * lookup yields null, so each created object has to be null-checked before use. No state is kept
 * between calls, so the methods can run in any order. For instance, createDownloadTaskScheduler
 * takes an IProbationary that may come from createProbationaryManager or
 * createProbationaryServiceInfo.
 */
package com.baidu.netdisk.component.filedownload.binaryapi.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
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
 * Helper for create object method
 */
public final class FDCreateObjectApiHelper {

    /**
     * @see FDCreateObjectApiGen#createCloudFileDownloadProcessorFactory(List, int, OnProcessListener,
     * Processor.OnAddTaskListener)
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> cloudFiles,
                                                                                    final int source,
                                                                                    final OnProcessListener
                                                                                            processInterceptor,
                                                                                    final Processor.OnAddTaskListener listener) {
        // The lookup is split over two lines but is the same per-call proxy creation used by every
        // method in this class.
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        // Only a non-null implementation is called; otherwise the cloud files are not processed
        // and null is returned.
        if (fDCreateObjectApiGen != null) {
            // source and both listeners are forwarded unchanged, and the helper does not check
            // cloudFiles for null or empty.
            return fDCreateObjectApiGen.createCloudFileDownloadProcessorFactory(cloudFiles, source, processInterceptor,
                    listener);
        }
        // A null factory means no implementation was found, so callers must check the result
        // before using it.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createOtherFileDownloadProcessorFactory(IFileInfoGenerator, ITaskGenerator,
     * OnProcessListener)
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(
            final IFileInfoGenerator fileInfoGenerator,
            final ITaskGenerator taskGenerator,
            final OnProcessListener processInterceptor) {
        // Same per-call lookup; nothing is reused from createCloudFileDownloadProcessorFactory.
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // The generators are handed over as is. They can come from the generator helpers in
            // this class, such as createCloudp2pFileInfoGenerator and createCloudp2pTaskGenerator.
            return fDCreateObjectApiGen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator,
                    processInterceptor);
        }
        // Returns null when no implementation is available, even if both generators are non-null.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createPersonalDlinkFileInfoGenerator(String, String, String, long, int, int, boolean,
     * String)
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(final String shareId, final String secKey,
                                                                          final String shareName, final long fileSize,
                                                                          final int category, final int isDir,
                                                                          final boolean isBatch,
                                                                          final String shareBatchList) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // isDir is an int and isBatch a boolean, and both are forwarded without conversion,
            // along with shareBatchList.
            return fDCreateObjectApiGen.createPersonalDlinkFileInfoGenerator(shareId, secKey, shareName, fileSize,
                    category, isDir, isBatch, shareBatchList);
        }
        // Returns null when no implementation is found.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createPersonalDlinkTaskGenerator(List, String, String, String, int)
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(final List<CloudFile> cloudFiles,
                                                                  final String shareId, final String secKey,
                                                                  final String shareName, final int fileCount) {
        // The share id, key, name and file count are only passed through, and nothing here reads
        // them.
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            return fDCreateObjectApiGen.createPersonalDlinkTaskGenerator(cloudFiles, shareId, secKey, shareName,
                    fileCount);
        }
        // Returns null when no implementation is available, regardless of fileCount or the size of
        // cloudFiles.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createDownloadTask(String, String, long, String)
     */
    public static DownloadTask createDownloadTask(String localDir, String name, final long categoryId,
                                                  final String taskFrom) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // This overload builds a task from a directory, a name, a category id and a task-from
            // string. Java picks it over the Cursor overload by the argument types.
            return fDCreateObjectApiGen.createDownloadTask(localDir, name, categoryId, taskFrom);
        }
        // A null result means no task was created.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createDownloadTask(Cursor, IRateLimitable, String, String, ITransferCalculable)
     */
    public static DownloadTask createDownloadTask(final Cursor taskCursor, final IRateLimitable rateLimitable,
                                                  final String serverPath,
                                                  final String saveAsDirPath,
                                                  final ITransferCalculable networkObserver) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // This overload builds a task from a Cursor plus a rate limiter and a network
            // observer. The Cursor is handed over as is, and the helper neither moves nor closes
            // it.
            return fDCreateObjectApiGen.createDownloadTask(taskCursor, rateLimitable, serverPath, saveAsDirPath,
                    networkObserver);
        }
        // Returns null when no implementation is found, and the Cursor is then left untouched.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createCloudp2pFileInfoGenerator(long, long, long, int, int)
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(final long bsId, final long fileSize,
                                                                     final long fileId, final int categoryId,
                                                                     final int downloadType) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // bsId, fileSize and fileId are longs, while categoryId and downloadType are ints, all
            // forwarded in declaration order.
            return fDCreateObjectApiGen.createCloudp2pFileInfoGenerator(bsId, fileSize, fileId, categoryId,
                    downloadType);
        }
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createCloudp2pTaskGenerator(long, long, long, int, int)
     */
    public static ITaskGenerator createCloudp2pTaskGenerator(final long taskId, final long fileId, final long bsId,
                                                             final int categoryId, final int longFileId) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // taskId, fileId and bsId are passed as given, and no id is checked here.
            return fDCreateObjectApiGen.createCloudp2pTaskGenerator(taskId, fileId, bsId, categoryId, longFileId);
        }
        // Returns null when no implementation is available.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createDownloadTaskScheduler(OnTransferNotificationListener, IProbationary, P2pTransmitter)
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener
                                                                          notificationListener,
                                                                  final IProbationary probationary,
                                                                  final P2pTransmitter p2pTransmitter) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // The probationary object and the P2P transmitter are supplied by the caller. With no
            // implementation, neither is attached to a scheduler.
            return fDCreateObjectApiGen.createDownloadTaskScheduler(notificationListener, probationary,
                    p2pTransmitter);
        }
        // A null scheduler means no implementation was found.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createPreviewTaskScheduler(OnTransferNotificationListener)
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(final OnTransferNotificationListener
                                                                         notificationListener) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // Unlike createDownloadTaskScheduler, this takes only the notification listener.
            return fDCreateObjectApiGen.createPreviewTaskScheduler(notificationListener);
        }
        // Returns null when no implementation is found.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createLinkFileDownloadProcessorFactory(String, long, Processor.OnAddTaskListener, int)
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(final String saveDid,
                                                                                   final long id,
                                                                                   final Processor.OnAddTaskListener interceptor,
                                                                                   final int isPcs) {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // isPcs is an int forwarded unchanged, as are saveDid, id and the interceptor.
            return fDCreateObjectApiGen.createLinkFileDownloadProcessorFactory(saveDid, id, interceptor, isPcs);
        }
        // Null fallback, so a caller must check before using the factory.
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createProbationaryManager()
     */
    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            // Takes no arguments, and whether repeated calls yield the same object is up to the
            // implementation.
            return fDCreateObjectApiGen.createProbationaryManager();
        }
        return null;
    }

    /**
     * @see FDCreateObjectApiGen#createProbationaryServiceInfo(JobScheduler)
     */
    public static IProbationary createProbationaryServiceInfo(final JobScheduler jobScheduler) {
        // The JobScheduler is forwarded to the implementation as is.
        FDCreateObjectApiGen fDCreateObjectApiGen = CommunicationManager.getInstance().getProxy()
                .create(FDCreateObjectApiGen.class);
        if (fDCreateObjectApiGen != null) {
            return fDCreateObjectApiGen.createProbationaryServiceInfo(jobScheduler);
        }
        // Returns null with no implementation, so a caller passing this result into
        // createDownloadTaskScheduler would then pass null.
        return null;
    }
}
