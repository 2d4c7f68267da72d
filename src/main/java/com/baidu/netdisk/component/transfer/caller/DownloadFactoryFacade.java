/*
 * Builds download processor factories, generators, tasks, schedulers and probationary objects by
 * forwarding each request to the FDCreateObjectApiGen implementation supplied by the
 * CommunicationManager proxy. Each method repeats the lookup with
 * getProxy().create(FDCreateObjectApiGen.class), returns the created object unchanged, and returns
 * null when the lookup yields null; no fields or state are kept. Objects from one method can feed
 * another, such as a generator pair into createOtherFileDownloadProcessorFactory or an
 * IProbationary into createDownloadTaskScheduler. A null from an earlier call therefore flows into
 * the later one.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.executor.job.JobScheduler;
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
 * Every factory method here answers null without an implementation, so callers must check each
 * created object before using it.
 */
public final class DownloadFactoryFacade {
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> cloudFiles, int source, OnProcessListener listener, Processor.OnAddTaskListener addTaskListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudFileDownloadProcessorFactory(cloudFiles, source, listener, addTaskListener);
        }
        return null;
    }

    /**
     * Expects an IFileInfoGenerator and an ITaskGenerator, such as those from
     * createPersonalDlinkFileInfoGenerator and createPersonalDlinkTaskGenerator. If those came
     * back null, they are passed on as null, and this method itself returns null when no
     * implementation is found.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator generator, ITaskGenerator taskGenerator, OnProcessListener onProcessListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createOtherFileDownloadProcessorFactory(generator, taskGenerator, onProcessListener);
        }
        return null;
    }

    /**
     * Eight arguments are forwarded in order. activeStart and startPosition are Strings, and
     * ignoreChange and position are ints, so their positions must be kept exact.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String url, String fileName, String activeStart, long startTime, int ignoreChange, int position, boolean isShare, String startPosition) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPersonalDlinkFileInfoGenerator(url, fileName, activeStart, startTime, ignoreChange, position, isShare, startPosition);
        }
        return null;
    }

    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> result, String path, String fileName, String activeStart, int ignoreChange) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPersonalDlinkTaskGenerator(result, path, fileName, activeStart, ignoreChange);
        }
        return null;
    }

    /**
     * The two createDownloadTask overloads are chosen by the first argument. A String fsId selects
     * this version, built from identifiers and a file name, while a Cursor selects the version
     * below.
     */
    public static DownloadTask createDownloadTask(String fsId, String savePath, long md5, String filename) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTask(fsId, savePath, md5, filename);
        }
        return null;
    }

    public static DownloadTask createDownloadTask(Cursor cursor, IRateLimitable iRateLimit, String cacheDir, String cookie, ITransferCalculable iCalculable) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTask(cursor, iRateLimit, cacheDir, cookie, iCalculable);
        }
        return null;
    }

    /**
     * This method and createCloudp2pTaskGenerator take the same five arguments (three longs, then
     * two ints) and forward them in the same order. So one set of values can be passed to both.
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(long dir, long md5, long sk, int listener, int addTaskListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudp2pFileInfoGenerator(dir, md5, sk, listener, addTaskListener);
        }
        return null;
    }

    public static ITaskGenerator createCloudp2pTaskGenerator(long dir, long md5, long sk, int listener, int addTaskListener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCloudp2pTaskGenerator(dir, md5, sk, listener, addTaskListener);
        }
        return null;
    }

    /**
     * iProbationary can come from createProbationaryManager or createProbationaryServiceInfo, both
     * of which return IProbationary. The scheduler is null when no implementation is found.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener listener, IProbationary iProbationary, P2pTransmitter p2pTransmitter) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createDownloadTaskScheduler(listener, iProbationary, p2pTransmitter);
        }
        return null;
    }

    /**
     * Takes only the notification listener, unlike createDownloadTaskScheduler, which also needs
     * an IProbationary and a P2pTransmitter.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener listener) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createPreviewTaskScheduler(listener);
        }
        return null;
    }

    /**
     * previewLink, fileSize and taskId are forwarded unchanged; nothing in this method checks
     * them.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String previewLink, long fileSize, Processor.OnAddTaskListener listener, int taskId) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createLinkFileDownloadProcessorFactory(previewLink, fileSize, listener, taskId);
        }
        return null;
    }

    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createProbationaryManager();
        }
        return null;
    }

    /**
     * Unlike createProbationaryManager, this method takes a JobScheduler and forwards it
     * unchanged. Both return null when no implementation is found.
     */
    public static IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) {
        FDCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createProbationaryServiceInfo(jobScheduler);
        }
        return null;
    }
}
