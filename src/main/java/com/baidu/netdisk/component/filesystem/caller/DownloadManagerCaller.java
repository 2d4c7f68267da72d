/*
 * Forwards download-task requests (adding single or batched downloads, opening, pausing, resuming,
 * restarting, removing and querying tasks) to whatever FDDownloadManagerApiGen implementation the
 * CommunicationManager proxy supplies. The class keeps no state: every static method looks the
 * implementation up again through CommunicationManager.getInstance().getProxy().create(...) and
 * passes its arguments on unchanged. When that lookup yields null, the void methods do nothing,
 * the four int methods return -1 and getTaskByID returns null, so callers see a sentinel result
 * rather than an exception. No call order is imposed by this class itself.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * 下载管理器，接口不可用时不执行操作
 */
public final class DownloadManagerCaller {
    /**
     * 添加多个下载任务
     *
     * @param mContext         当前Activity的上下文
     * @param useUMLog         标志位
     * @param downloadfiles    文件对象列表
     * @param factory          文件下载工厂
     * @param receiver         接受下载任务创建结果的接口封装
     * @param mProductlineName 业务线
     */
    public static void addDownloadListTask(final Activity mContext, final boolean useUMLog, final List<? extends IDownloadable> downloadfiles,
                           final IDownloadProcessorFactory factory, final TaskResultReceiver receiver, final int mProductlineName) {
        // The implementation is requested anew on every call and nothing is cached, so the result
        // always reflects what the proxy returns at this moment.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // A null provider means the request is dropped silently; in that case this method never
        // invokes receiver, so a caller waiting on it for a creation result gets nothing back.
        if (providerImpl != null) {
            providerImpl.addDownloadListTask(mContext, useUMLog, downloadfiles, factory, receiver, mProductlineName);
        }
    }

    /**
     * 添加多个下载任务
     *
     * @param mContext         当前Activity的上下文
     * @param useUMLog         标志位
     * @param downloadfiles    文件对象列表
     * @param factory          文件下载工厂
     * @param receiver         接受下载任务创建结果的接口封装
     * @param mProductlineName 业务线
     * @param callback         封装的任务状态回调
     */
    public static void addDownloadListTask(final Activity mContext,
                                           final boolean useUMLog,
                                           final List<? extends IDownloadable> downloadfiles,
                                           final IDownloadProcessorFactory factory,
                                           final TaskResultReceiver receiver,
                                           final int mProductlineName,
                                           final ITaskStateCallback callback) {
        // Same lookup as the six-argument overload, but callback is forwarded as well, after
        // mProductlineName, in the same position it has in this signature.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.addDownloadListTask(mContext, useUMLog, downloadfiles, factory, receiver, mProductlineName, callback);
        }
    }

    /**
     * 添加下载任务对外接口
     *
     * @param info      文件对象
     * @param factory   文件下载工厂
     * @param receiver  接受下载任务创建结果的接口封装
     * @param errorType 错误类型
     */
    public static void addDownloadTaskNoToastAndPermission(final IDownloadable info, final IDownloadProcessorFactory factory,
                                       final TaskResultReceiver receiver, final int errorType) {
        // Unlike addDownloadTask, this variant takes no Activity, so the implementation is given
        // no context to work with.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.addDownloadTaskNoToastAndPermission(info,factory,receiver,errorType);
        }
    }

    /**
     * 添加多个下载任务
     *
     * @param downloadfiles 文件对象列表
     * @param factory       文件下载工厂
     * @param receiver      接受下载任务创建结果的接口封装
     * @param errorType     错误类型
     */
    public static void addDownloadListTaskNoToastAndPermission(final List<? extends IDownloadable> downloadfiles, final IDownloadProcessorFactory factory,
                                           final TaskResultReceiver receiver, final int errorType) {
        // The list is passed through as the same object; an empty list or a null list is not
        // checked here and reaches the implementation as given.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.addDownloadListTaskNoToastAndPermission(downloadfiles, factory, receiver, errorType);
        }
    }

    /**
     * 添加多个下载任务并打开
     *
     * @param mContext 当前Activity的上下文
     * @param downloadFiles  下载文件的对象列表
     * @param factory        文件下载工厂
     * @param productlineName  业务线
     */
    public static void addOpenDownloadListTask(final Activity mContext,
                               final List<? extends IDownloadable> downloadFiles,
                               final IDownloadProcessorFactory factory,
                               final int productlineName) {
        // No TaskResultReceiver is taken here, so this method gives the caller no way to learn the
        // outcome of adding the tasks.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.addOpenDownloadListTask(mContext, downloadFiles, factory, productlineName);
        }
    }

    /**
     * 添加下载任务对外接口
     *
     * @param mContext  当前Activity的上下文
     * @param info      文件对象
     * @param factory   文件下载工厂
     * @param receiver  接受下载任务创建结果的接口封装
     * @param errorType 错误类型
     */
    public static void addDownloadTask(final Activity mContext, final IDownloadable info, final IDownloadProcessorFactory factory,
                       final TaskResultReceiver receiver, final int errorType) {
        // Single-file counterpart of addDownloadListTask; errorType is passed through without
        // interpretation.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.addDownloadTask(mContext, info, factory, receiver, errorType);
        }
    }

    /**
     * 获取所有可用任务的数量，接口不可用时返回-1
     */
    public static int getAllActiveTaskSize() {
        // Counts are read straight from the implementation on each call; the value can change
        // between calls as tasks start or finish.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            return providerImpl.getAllActiveTaskSize();
        }
        // A task count cannot be negative, so a result below zero tells the caller that no
        // implementation was found.
        return -1;
    }

    /**
     * 获取所有正在进行的任务的数量，接口不可用时返回-1
     */
    public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            return providerImpl.getAllProcessingTaskSize();
        }
        return -1;
    }

    /**
     * 使用taskID获取对应的task
     *
     * @param taskId task的id
     */
    public static TransferTask3 getTaskByID(int taskId) {
        // Callers must null-check the result, since null is returned whenever the lookup fails.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            return providerImpl.getTaskByID(taskId);
        }
        return null;
    }

    /**
     * 启动调度器
     */
    public static void startScheduler() {
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.startScheduler();
        }
    }

    /**
     * pause所有正在下载的Task
     */
    public static int pauseAllTasks() {
        // -1 is returned only when the lookup fails; otherwise the implementation's int is
        // returned as is, without being interpreted here.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            return providerImpl.pauseAllTasks();
        }
        return -1;
    }

    /**
     * 为预览pause所有正在下载的Task
     */
    public static int pauseAllTasksForPreview() {
        // Same fallback as pauseAllTasks: -1 when no implementation is available.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            return providerImpl.pauseAllTasksForPreview();
        }
        return -1;
    }

    /**
     * pause选中的Task.
     *
     * @param taskId 要暂停的下载任务的id
     */
    public static void pauseTask(final int taskId) {
        // If the lookup fails, the task keeps running and the caller receives no indication,
        // because this method returns nothing.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.pauseTask(taskId);
        }
    }

    /**
     * 重新下载一组任务
     *
     * @param oldDownloadTaskId 旧的下载任务的id
     */
    public static void reDownload(long... oldDownloadTaskId) {
        // The varargs arrive as a long[]; a call with no arguments forwards an empty array. These
        // ids are long, while pauseTask and the resume methods take int ids.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.reDownload(oldDownloadTaskId);
        }
    }

    /**
     * 删除任务
     *
     * @param fileList 任务ID列表
     * @param cancel   标志位
     */
    public static void removeTask(List<Integer> fileList, final boolean cancel) {
        // fileList holds Integer task ids and is forwarded as the same list object, together with
        // the cancel flag, both unchanged.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.removeTask(fileList, cancel);
        }
    }

    /**
     * 将任务恢复为等待状态
     *
     * @param id 任务的id
     */
    public static void resumeToPending(final int id) {
        // Takes the id as int, like pauseTask; resumeToRunning below differs only in the target
        // state requested.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.resumeToPending(id);
        }
    }

    /**
     * 将任务恢复为运行状态
     *
     * @param fileId 任务的id
     */
    public static void resumeToRunning(final int fileId) {
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.resumeToRunning(fileId);
        }
    }

    /**
     * 启动所有任务
     */
    public static void startAllTasks() {
        // startAllTasks and restartAllTasks are separate requests; nothing here links them to
        // startScheduler, so ordering between them is up to the implementation.
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.startAllTasks();
        }
    }

    /**
     * 重新启动所有任务
     */
    public static void restartAllTasks() {
        FDDownloadManagerApiGen providerImpl = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (providerImpl != null) {
            providerImpl.restartAllTasks();
        }
    }
}
