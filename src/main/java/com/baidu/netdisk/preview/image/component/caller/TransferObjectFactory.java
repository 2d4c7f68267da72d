/*
 * Builds the objects a download flow needs by forwarding each request to an FDCreateObjectApiGen
 * proxy looked up through CommunicationManager on every call. These objects are processor
 * factories, file-info and task generators, download tasks, multi-task schedulers and probationary
 * objects. The pieces fit together by type. The personal-dlink and cloudp2p creators return the
 * IFileInfoGenerator and ITaskGenerator that createOtherFileDownloadProcessorFactory takes. The
 * two probationary creators return the IProbationary that createDownloadTaskScheduler takes.
 * Arguments are passed through unchanged and nothing is cached here.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * 通过FDCreateObjectApiGen创建传输相关对象，API不可用时返回null
 */
public final class TransferObjectFactory {

    /**
     * This factory is built from an already-known list of cloud files; requestType and both
     * listeners go straight to the module.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> cloudFiles,
                                                                                    final int requestType,
                                                                                    final OnProcessListener listener, final Processor.OnAddTaskListener addTaskListener) {
        // A null from this lookup makes every method in the class return null. Callers must
        // therefore check each result before using it or passing it into another factory method.
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createCloudFileDownloadProcessorFactory(cloudFiles, requestType, listener, addTaskListener);
        }
        return null;
    }

    /**
     * Unlike the cloud-file variant, this one takes no file list. It instead receives a file-info
     * generator and a task generator, such as those from the personal-dlink or cloudp2p creators
     * below.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(
            final IFileInfoGenerator fileInfoGenerator, final ITaskGenerator taskGenerator,
            final OnProcessListener listener) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, listener);
        }
        // Example: if the interface is unavailable, createCloudp2pFileInfoGenerator and
        // createCloudp2pTaskGenerator both return null. If the lookup still fails here, this
        // method returns null too rather than building a factory from those null generators.
        return null;
    }

    /**
     * All eight values, including randKey and the autoDownload flag, go to the module untouched;
     * nothing is validated here.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(final String saveDir,
                                                                          final String sign, final String time, final long randKey, final int actionId, final int timeoutMilliseconds, final boolean autoDownload, final String extraInfo) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPersonalDlinkFileInfoGenerator(saveDir, sign, time, randKey, actionId,
                    timeoutMilliseconds, autoDownload, extraInfo);
        }
        return null;
    }

    /**
     * Pairs with createPersonalDlinkFileInfoGenerator: both take sign and time, and this one adds
     * the cloud file list, vip and srcRequest.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(final List<CloudFile> cloudFiles,
                                                                  final String sign, final String time, final String vip, final int srcRequest) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPersonalDlinkTaskGenerator(cloudFiles, sign, time, vip, srcRequest);
        }
        return null;
    }

    /**
     * Builds a new task from a path and save directory, whereas the overload below builds one from
     * a Cursor row.
     */
    public static DownloadTask createDownloadTask(final String path,
                                                  final String saveDir, final long requestId, final String category) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTask(path, saveDir, requestId, category);
        }
        return null;
    }

    public static DownloadTask createDownloadTask(final Cursor cursor, final IRateLimitable limiter,
                                                  final String downloadExistDialog, final String downloadExistForbidden, final ITransferCalculable calculator) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            // The cursor is forwarded as-is. This method neither moves nor closes it, so its
            // position and lifetime stay with the caller.
            return api.createDownloadTask(cursor, limiter, downloadExistDialog, downloadExistForbidden, calculator);
        }
        return null;
    }

    /**
     * Takes exactly the same five arguments as createCloudp2pTaskGenerator below.
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(final long fromUk, final long shareId,
                                                                     final long fsId, final int type, final int isdir) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createCloudp2pFileInfoGenerator(fromUk, shareId, fsId, type, isdir);
        }
        return null;
    }

    public static ITaskGenerator createCloudp2pTaskGenerator(final long fromUk, final long shareId, final long fsId,
                                                             final int type, final int isdir) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createCloudp2pTaskGenerator(fromUk, shareId, fsId, type, isdir);
        }
        return null;
    }

    /**
     * The probationary argument can come from createProbationaryManager or
     * createProbationaryServiceInfo. The P2pTransmitter is passed on as given.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener listener,
                                                                  final IProbationary probationary, final P2pTransmitter p2pTransmitter) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createDownloadTaskScheduler(listener, probationary, p2pTransmitter);
        }
        return null;
    }

    /**
     * The preview scheduler needs only a notification listener, with no probationary object or
     * transmitter.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(final OnTransferNotificationListener listener) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createPreviewTaskScheduler(listener);
        }
        return null;
    }

    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(final String actionId,
                                                                                   final long timeoutMilliseconds, final Processor.OnAddTaskListener listener, final int saveDir) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createLinkFileDownloadProcessorFactory(actionId, timeoutMilliseconds, listener, saveDir);
        }
        return null;
    }

    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createProbationaryManager();
        }
        return null;
    }

    /**
     * Unlike createProbationaryManager, this variant is given a JobScheduler, which is forwarded
     * as it is.
     */
    public static IProbationary createProbationaryServiceInfo(final JobScheduler scheduler) {
        FDCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (api != null) {
            return api.createProbationaryServiceInfo(scheduler);
        }
        return null;
    }

}
