/*
 * Builds download-related objects by delegating to an FDCreateObjectApiGen instance that
 * CommunicationManager's proxy creates on each call. These objects are processor factories, file
 * info and task generators, download tasks, task schedulers and probationary objects. Arguments
 * pass through unchanged and each built object is returned as is. Every method returns null when
 * create yields null. A result must therefore be null-checked before use, for example before a
 * processor factory is handed to one of the DownloadManagerCaller add methods, which take an
 * IDownloadProcessorFactory.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * Static builders only, with no fields, so nothing built here is cached or shared between calls.
 */
public final class DownloadObjectFactory {
    /**
     * Forwards the cloud files, category and both listeners. The result is the factory type that
     * the DownloadManagerCaller add methods accept.
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> files, final int category, final OnProcessListener processListener,
            final Processor.OnAddTaskListener addTaskListener) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createCloudFileDownloadProcessorFactory(files, category, processListener, addTaskListener);
        }
        return null;
    }

    /**
     * Combines a file info generator with a task generator. The personal-dlink and cloudp2p
     * builders below supply one of each of these types.
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(
            IFileInfoGenerator fileInfoGenerator,
            ITaskGenerator taskGenerator,
            OnProcessListener processListener) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, processListener);
        }
        return null;
    }

    /**
     * Passes the share parameters through unchanged. size and isAll are not range-checked here.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String shareId, String uk,
            String sign, long timestamp, int accountType, final int size, final boolean isAll, String parentPath) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createPersonalDlinkFileInfoGenerator(shareId, uk, sign, timestamp, accountType, size, isAll, parentPath);
        }
        return null;
    }

    /**
     * Takes the shared files plus the uk, shareId, sign and accountType used by
     * createPersonalDlinkFileInfoGenerator, though uk and shareId come in the opposite order.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(final List<CloudFile> files,
            final String uk, final String shareId, final String sign, final int accountType) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createPersonalDlinkTaskGenerator(files, uk, shareId, sign, accountType);
        }
        return null;
    }

    /**
     * Builds a task from a local directory, a file name, an fsId and a name. The overload below
     * builds one from a Cursor row instead.
     */
    public static DownloadTask createDownloadTask(String localCopyDir,String fileName,final long fsId,final String name) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createDownloadTask(localCopyDir, fileName, fsId, name);
        }
        return null;
    }

    /**
     * The cursor is handed over as is. This method neither moves nor closes it, so positioning and
     * closing stay with the caller.
     */
    public static DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimiter,String fileName, String localCopyDir,ITransferCalculable fileClearCalculator) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createDownloadTask(cursor, rateLimiter, fileName, localCopyDir, fileClearCalculator);
        }
        return null;
    }

    /**
     * Takes uk and msgId as longs, unlike the String ids used by the personal-dlink builders.
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(long uk, long msgId, long timestamp, int msgType, int accountType) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createCloudp2pFileInfoGenerator(uk, msgId, timestamp, msgType, accountType);
        }
        return null;
    }

    /**
     * Takes exactly the same five values as createCloudp2pFileInfoGenerator, so both generators
     * can be built from one message record and paired in createOtherFileDownloadProcessorFactory.
     */
    public static ITaskGenerator createCloudp2pTaskGenerator(long uk, long msgId, long timestamp, int msgType, int accountType) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createCloudp2pTaskGenerator(uk, msgId, timestamp, msgType, accountType);
        }
        return null;
    }

    /**
     * The download scheduler also receives a probationary object and a P2pTransmitter. These can
     * come from createProbationaryManager or createProbationaryServiceInfo below.
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener transferNotificationListener, IProbationary probationary, P2pTransmitter p2PTransmitter) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createDownloadTaskScheduler(transferNotificationListener, probationary, p2PTransmitter);
        }
        return null;
    }

    /**
     * Needs only the notification listener, unlike createDownloadTaskScheduler.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener transferNotificationListener) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createPreviewTaskScheduler(transferNotificationListener);
        }
        return null;
    }

    /**
     * accountType is a long here, while the other builders take an int. fid is forwarded last.
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(final String link,final long accountType, final Processor.OnAddTaskListener addTaskListener, int fid) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createLinkFileDownloadProcessorFactory(link, accountType, addTaskListener, fid);
        }
        return null;
    }

    /**
     * Takes no arguments, whereas createProbationaryServiceInfo needs a JobScheduler. Both return
     * the IProbationary type accepted by createDownloadTaskScheduler.
     */
    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createProbationaryManager();
        }
        return null;
    }

    /**
     * The JobScheduler is forwarded unchanged to the instance.
     */
    public static IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) {
        FDCreateObjectApiGen instance = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (instance != null) {
            return instance.createProbationaryServiceInfo(jobScheduler);
        }
        return null;
    }

}
