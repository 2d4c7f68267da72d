/*
 * Builds download-related objects (processor factories, file-info and task generators, download
 * tasks, task schedulers and probationary objects) by delegating each request to an
 * FDCreateObjectApiGen implementation obtained from the CommunicationManager proxy. Every static
 * method repeats that lookup on each call and returns whatever the implementation creates, or null
 * when the lookup returns null, so each result needs a null check before use. The types line up
 * for chaining: a generator pair made here can be passed into
 * createOtherFileDownloadProcessorFactory, and the resulting IDownloadProcessorFactory is the type
 * DownloadManagerCaller's add methods accept. The IProbationary objects made here fit the
 * probation parameter of createDownloadTaskScheduler.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * 通过FDCreateObjectApiGen构建传输相关的对象，接口不可用时返回null
 */
public final class FileTransferFactory {

    /**
     * 创建文件下载processor工厂类
     *
     * @param fileInfos      文件对象列表
     * @param type           下载来源
     * @param listener       进度回调
     * @param addTaskListner 下载前回调
     */
    public static IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> fileInfos,
                                                                                    int type,
                                                                                    OnProcessListener listener,
                                                                                    Processor.OnAddTaskListener addTaskListner) {
        // Lookup and null check follow the pattern shared by every method in this class; nothing
        // is cached between calls.
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // fileInfos, type and both listeners go straight through; nothing is validated here,
            // so an empty or null list reaches the implementation unchanged.
            return providerImpl.createCloudFileDownloadProcessorFactory(fileInfos, type, listener, addTaskListner);
        }
        return null;
    }

    /**
     * 创建文件下载processor工厂类
     *
     * @param fileInfoGenerator 文件对象生成器
     * @param taskGenerator     任务对象生成器
     * @param listener          任务进度回调
     */
    public static IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator,
                                                                                    ITaskGenerator taskGenerator,
                                                                                    OnProcessListener listener) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Pairs an IFileInfoGenerator with an ITaskGenerator, for example the two objects from
            // the personal Dlink creators or the two from the Cloudp2p creators below.
            return providerImpl.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, listener);
        }
        return null;
    }

    /**
     * 创建个人Dlink文件对象生成器
     *
     * @param url          链接
     * @param dlink        文件的下载地址
     * @param md5          文件的md5
     * @param fileSize     文件的大小
     * @param fileType     文件的类型
     * @param errNo        错误码
     * @param fromPlatForm 来源标志
     * @param path         下载文件的路径
     */
    public static IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String url,
                                                                          String dlink,
                                                                          String md5,
                                                                          long fileSize,
                                                                          int fileType,
                                                                          int errNo,
                                                                          boolean fromPlatForm,
                                                                          final String path) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // All eight arguments are forwarded in their declared order without checks, so null
            // strings or a zero fileSize reach the implementation as given.
            return providerImpl.createPersonalDlinkFileInfoGenerator(url, dlink, md5, fileSize, fileType, errNo, fromPlatForm, path);
        }
        return null;
    }

    /**
     * 创建个人Dlink任务对象生成器
     *
     * @param fileInfos 文件对象列表
     * @param url       链接
     * @param dlink     文件的下载地址
     * @param path      下载文件的路径
     * @param fileType  文件的类型
     */
    public static ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> fileInfos,
                                                                  String url,
                                                                  String dlink,
                                                                  String path,
                                                                  int fileType) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Parameter order differs from the file-info generator: here path comes before
            // fileType, while createPersonalDlinkFileInfoGenerator takes fileType first and path
            // last.
            return providerImpl.createPersonalDlinkTaskGenerator(fileInfos, url, dlink, path, fileType);
        }
        return null;
    }

    /**
     * 创建下载任务对象
     *
     * @param url      文件的下载地址
     * @param path     文件保存的路径
     * @param fileSize 文件的大小
     * @param md5      文件的md5
     */
    public static DownloadTask createDownloadTask(String url, String path, long fileSize, String md5) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Of the two createDownloadTask overloads, this one builds a task from explicit
            // values; the other takes a Cursor with rate-limit and statistics interfaces.
            return providerImpl.createDownloadTask(url, path, fileSize, md5);
        }
        return null;
    }

    /**
     * 创建下载任务对象
     *
     * @param cursor     cursor
     * @param rateLimit  限速接口
     * @param url        文件的下载地址
     * @param md5        文件的md5
     * @param calculable 传输统计接口
     */
    public static DownloadTask createDownloadTask(Cursor cursor, IRateLimitable rateLimit,
                                                  String url, String md5, ITransferCalculable calculable) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // This method neither moves nor closes the Cursor; the implementation sees it at
            // whatever position the caller left it.
            return providerImpl.createDownloadTask(cursor, rateLimit, url, md5, calculable);
        }
        return null;
    }

    /**
     * 创建云端文件对象生成器
     *
     * @param uk        用户uk
     * @param shareId   分享的id
     * @param fileId    文件的id
     * @param errno     错误码
     * @param clienType 客户端类型
     */
    public static IFileInfoGenerator createCloudp2pFileInfoGenerator(long uk, long shareId, long fileId, int errno, int clienType) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // uk, shareId and fileId are all long, so passing them in the wrong order still
            // compiles; the order expected here is uk, then shareId, then fileId.
            return providerImpl.createCloudp2pFileInfoGenerator(uk, shareId, fileId, errno, clienType);
        }
        return null;
    }

    /**
     * 创建云端任务生成器
     *
     * @param fileId    文件的id
     * @param shareId   分享的id
     * @param quickData 附加数据
     * @param clientType 客户端类型
     * @param errno     错误码
     */
    public static ITaskGenerator createCloudp2pTaskGenerator(long fileId, long shareId, long quickData, int clientType, int errno) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Order differs from createCloudp2pFileInfoGenerator: fileId comes before shareId, and
            // clientType comes before errno, whereas that method takes errno then clienType.
            return providerImpl.createCloudp2pTaskGenerator(fileId, shareId, quickData, clientType, errno);
        }
        return null;
    }

    /**
     * 下载调度器
     *
     * @param receiver      传输通知回调
     * @param probation     试用接口封装
     * @param p2pTransmitter p2p下载组件封装
     */
    public static IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener receiver,
                                                                  IProbationary probation,
                                                                  P2pTransmitter p2pTransmitter) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // probation can come from createProbationaryManager or createProbationaryServiceInfo
            // below; if those returned null, that null is forwarded here unchanged.
            return providerImpl.createDownloadTaskScheduler(receiver, probation, p2pTransmitter);
        }
        return null;
    }

    /**
     * 预览任务调度器
     *
     * @param receiver 传输通知回调
     */
    public static IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener receiver) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Takes only the notification listener, unlike createDownloadTaskScheduler, which also
            // takes an IProbationary and a P2pTransmitter.
            return providerImpl.createPreviewTaskScheduler(receiver);
        }
        return null;
    }

    /**
     * 创建链接文件下载工厂类
     *
     * @param initUrl     下载的链接
     * @param fileSize    文件的大小
     * @param addTaskListener 下载前回调
     * @param errno       下载错误码
     */
    public static IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String initUrl,
                                                                                   long fileSize,
                                                                                   Processor.OnAddTaskListener addTaskListener,
                                                                                   int errno) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // errno is the last parameter here, after addTaskListener, which is the reverse of the
            // Cloudp2p creators, where errno sits among the ids.
            return providerImpl.createLinkFileDownloadProcessorFactory(initUrl, fileSize, addTaskListener, errno);
        }
        return null;
    }

    /**
     * 创建试用管理器
     */
    public static IProbationary createProbationaryManager() {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // Takes no arguments; the implementation decides everything about the object returned.
            return providerImpl.createProbationaryManager();
        }
        return null;
    }

    /**
     * 创建试用服务信息
     *
     * @param jobScheduler 调度器
     */
    public static IProbationary createProbationaryServiceInfo(JobScheduler jobScheduler) {
        FDCreateObjectApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDCreateObjectApiGen.class);
        if (providerImpl != null) {
            // jobScheduler is forwarded as given; a null result here has the same meaning as in
            // every other method, that no implementation was found.
            return providerImpl.createProbationaryServiceInfo(jobScheduler);
        }
        return null;
    }
}
