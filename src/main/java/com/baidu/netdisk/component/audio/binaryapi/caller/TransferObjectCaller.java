/*
 * Builds transfer-layer objects by delegating to an FDCreateObjectApiGen fetched from
 * CommunicationManager's proxy on each call. These objects are download processor factories,
 * file-info and task generators, download tasks, task schedulers and IProbationary instances. Each
 * method returns the provider's object, or null when the proxy yields no provider. Results feed
 * one another by type. The dlink and cloudp2p generator builders produce the IFileInfoGenerator
 * and ITaskGenerator that createOtherFileDownloadProcessorFactory takes. The IProbationary
 * builders produce the argument that createDownloadTaskScheduler takes.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

public final class TransferObjectCaller {

    /**
     * The cloudFiles list reference is forwarded as given. sourceType is passed on without any
     * validation here.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFiles, int sourceType, OnProcessListener listener, Processor.OnAddTaskListener addTaskListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudFileDownloadProcessorFactory(cloudFiles, sourceType, listener, addTaskListener);
        }
        return null;
    }

    /**
     * Combines a file-info generator with a task generator. If either one came back null because
     * its own builder found no provider, that null is forwarded unchanged.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator, OnProcessListener extraListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, extraListener);
        }
        return null;
    }

    /**
     * Eight arguments are forwarded in order, with fileSize as a long and isNecDownload as a
     * boolean.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String remotePath, String serverFileName, String serverPath, long fileSize, int sourceType, int opType, boolean isNecDownload, String meta) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPersonalDlinkFileInfoGenerator(remotePath, serverFileName, serverPath, fileSize, sourceType, opType, isNecDownload, meta);
        }
        return null;
    }

    /**
     * Unlike the file-info builder above, this one also takes the CloudFile list but drops
     * fileSize, opType, isNecDownload and meta.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFiles, String remotePath, String serverFileName, String serverPath, int sourceType) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPersonalDlinkTaskGenerator(cloudFiles, remotePath, serverFileName, serverPath, sourceType);
        }
        return null;
    }

    /**
     * This overload builds a task from explicit fields. The next one builds it from a Cursor row
     * plus a rate limiter and a temp directory.
     */
    public static DownloadTask createDownloadTask(String saveDir, String serverFileName, long serverCtime, String serverFsId) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTask(saveDir, serverFileName, serverCtime, serverFsId);
        }
        return null;
    }

    /**
     * The Cursor is handed over without being moved or closed here, so its position and lifetime
     * remain with the caller.
     */
    public static DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String saveDir, String tempSaveDir, ITransferCalculable callback) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTask(cursor, rateLimiter, saveDir, tempSaveDir, callback);
        }
        return null;
    }


    /**
     * Takes the same five arguments, in the same order, as createCloudp2pTaskGenerator. Both
     * halves of a pair can therefore be built from one set of values.
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(long fileId, long serverCtime, long cloudP2PServerTime, int sourceType, int opType) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudp2pFileInfoGenerator(fileId, serverCtime, cloudP2PServerTime, sourceType, opType);
        }
        return null;
    }

    public static ITaskGenerator createCloudp2pTaskGenerator(long fileId, long serverCtime, long cloudP2PServerTime, int sourceType, int opType) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudp2pTaskGenerator(fileId, serverCtime, cloudP2PServerTime, sourceType, opType);
        }
        return null;
    }

    /**
     * Only the download scheduler takes an IProbationary and a P2pTransmitter. The preview
     * scheduler below takes just the notification listener.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener notificationListener, IProbationary probationaryAPI, P2pTransmitter transmitter) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTaskScheduler(notificationListener, probationaryAPI, transmitter);
        }
        return null;
    }

    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener notificationListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPreviewTaskScheduler(notificationListener);
        }
        return null;
    }

    /**
     * path, uk, the add-task listener and guideType are all forwarded unchanged. A null result
     * means no provider was found.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String path, long uk, Processor.OnAddTaskListener addTaskListener, int guideType) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createLinkFileDownloadProcessorFactory(path, uk, addTaskListener, guideType);
        }
        return null;
    }

    /**
     * There are two ways to obtain an IProbationary: this one takes no arguments, and the next
     * needs a JobScheduler.
     */
    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createProbationaryManager();
        }
        return null;
    }

    /**
     * The JobScheduler is forwarded as given. Null is returned when no provider exists.
     */
    public static IProbationary createProbationaryServiceInfo(JobScheduler scheduler) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createProbationaryServiceInfo(scheduler);
        }
        return null;
    }
}
