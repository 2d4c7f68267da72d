/*
 * Builds download-side objects by delegating to the FDCreateObjectApiGen interface obtained from
 * the CommunicationManager proxy. These include processor factories, file-info and task
 * generators, download tasks, schedulers and probationary helpers. Each static method looks the
 * interface up afresh, passes its arguments unchanged, and returns null when the lookup yields
 * nothing, so every result needs a null check before use. The generator creators fit the factory
 * method that takes them: createOtherFileDownloadProcessorFactory accepts the IFileInfoGenerator
 * and ITaskGenerator types that the personal dlink and CloudP2P creators return.
 */
package com.baidu.netdisk.media_base.main.caller;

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
 * 调用下载模块的对象创建接口。
 *
 */
public final class DownloadFactoryCaller {

    /**
     * 生成下载 Processor 的 Factory
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> downloadList, final int priority,
                                                                         final OnProcessListener onDownloadLisnter,
                                                                         final Processor.OnAddTaskListener onAddTaskListener) {
        // downloadList, priority and both listeners are forwarded unchanged. The wrapper itself
        // neither copies nor checks the list for emptiness, and it returns null when no
        // implementation is reached.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createCloudFileDownloadProcessorFactory(downloadList, priority, onDownloadLisnter, onAddTaskListener);
        }
        return null;
    }

    /**
     * 生成下载 Processor 的 Factory
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(final IFileInfoGenerator fileInfoGenerator, final ITaskGenerator taskGenerator,
                                                                          final OnProcessListener onDownloadListener) {
        // A generator whose own creator lookup failed arrives here as null. This method does not
        // check for that and forwards it anyway.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, onDownloadListener);
        }
        return null;
    }

    /**
     * 个人dlink 下载方案 - 创建IFileInfoGenerator.
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(final String dlinkUrl,
                                                                           final String serverPath,
                                                                           final String localUrl,
                                                                           final long serverPathId,
                                                                           final int blockNum,
                                                                           final int retryThreshold,
                                                                           final boolean isNeedEncrypt,
                                                                           final String sk) {
        // All eight arguments, including sk and the isNeedEncrypt flag, go through in declaration
        // order. blockNum and retryThreshold are not range-checked here, so a zero or negative
        // value reaches the implementation as given.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createPersonalDlinkFileInfoGenerator(dlinkUrl, serverPath, localUrl, serverPathId, blockNum, retryThreshold, isNeedEncrypt, sk);
        }
        return null;
    }

    /**
     * 个人dlink 下载方案 - 创建ITaskGenerator.
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(final List<CloudFile> fileList,
                                                                   final String dlinkUrl,
                                                                   final String rootPath,
                                                                   final String sk,
                                                                   final int retryThreshold) {
        // Builds a task generator for a list of CloudFile entries under rootPath, using dlinkUrl,
        // sk and retryThreshold like the file-info creator above. The result can be passed as the
        // ITaskGenerator argument of createOtherFileDownloadProcessorFactory.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createPersonalDlinkTaskGenerator(fileList, dlinkUrl, rootPath, sk, retryThreshold);
        }
        return null;
    }

    /**
     * 创建一个下载的task
     */
    public static DownloadTask createDownloadTask(final String url, final String localUrl,
                                                  final long progressPoint, final String sk) {
        // This overload builds a task from explicit values; the long progressPoint is passed
        // through as is. The overload below instead takes a Cursor plus rate and transfer hooks.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createDownloadTask(url, localUrl, progressPoint, sk);
        }
        return null;
    }

    public static DownloadTask createDownloadTask(final Cursor cursor,
                                                  final IRateLimitable rateLimitable,
                                                  final String strPath,
                                                  final String sk,
                                                  final ITransferCalculable transferCalculable) {
        // The wrapper neither moves nor closes the Cursor, so its position and lifetime stay the
        // caller's concern. rateLimitable and transferCalculable are forwarded unchanged.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createDownloadTask(cursor, rateLimitable, strPath, sk, transferCalculable);
        }
        return null;
    }

    /**
     * CloudP2P 下载方案 - 创建IFileInfoGenerator.
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(final long ownerId, final long downloadId,
                                                          final long fileSize, final int blockSize, final int retryCount) {
        // fileSize is a long, while blockSize and retryCount are ints. None of them is validated
        // here, so a blockSize of 0, for example, reaches the implementation unchanged.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createCloudp2pFileInfoGenerator(ownerId, downloadId, fileSize, blockSize, retryCount);
        }
        return null;
    }

    /**
     * CloudP2P 下载方案 - 创建ITaskGenerator.
     */
    public static ITaskGenerator createCloudp2pTaskGenerator(final long fileId, final long shareId, final long uk,
                                                  final int serverId, final int priority) {
        // Argument order matters because fileId, shareId and uk are all longs and serverId and
        // priority are both ints. Swapping two of the same type compiles without any error.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createCloudp2pTaskGenerator(fileId, shareId, uk, serverId, priority);
        }
        return null;
    }

    /**
     * 创建下载任务调度器，用于管理下载任务
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(final OnTransferNotificationListener onTransferNotificationListener,
                                                        final IProbationary probationary,
                                                        final P2pTransmitter p2pTransmitter) {
        // The probationary argument can come from either probationary creator at the end of this
        // class, and both return null on lookup failure. A null is forwarded without a check.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createDownloadTaskScheduler(onTransferNotificationListener, probationary, p2pTransmitter);
        }
        return null;
    }

    /**
     * Takes only the notification listener, unlike the download scheduler above, which also needs
     * a probationary helper and a P2pTransmitter. Returns null when no implementation is reached.
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(final OnTransferNotificationListener onTransferNotificationListener) {
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createPreviewTaskScheduler(onTransferNotificationListener);
        }
        return null;
    }

    /**
     * 创建一个链接下载的processor工厂
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(final String strURL,
                                                                        final long size, final Processor.OnAddTaskListener onAddTaskListener,
                                                                        final int retry) {
        // size is a long and retry an int, and both are forwarded unchanged. Like the other
        // factory creators, this returns null on lookup failure.
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createLinkFileDownloadProcessorFactory(strURL, size, onAddTaskListener, retry);
        }
        return null;
    }

    /**
     * Takes no arguments. Each call makes a fresh lookup and returns whatever the implementation
     * creates, so nothing here guarantees that two calls give the same object.
     */
    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createProbationaryManager();
        }
        return null;
    }

    /**
     * The JobScheduler is forwarded as given. This wrapper does not check it for null.
     */
    public static IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) {
        FDCreateObjectApiGen fdCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if(fdCreateObjectApiGen != null){
            return fdCreateObjectApiGen.createProbationaryServiceInfo(jobScheduler);
        }
        return null;
    }

}
