/*
 * Declares control of the download manager. It covers lookup by task id, starting the scheduler,
 * counting processing and active tasks, pausing, resuming, restarting and removing tasks, and
 * adding single or list downloads built by an IDownloadProcessorFactory. Task ids are ints in most
 * methods but longs in reDownload.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * The annotation string names the provider class behind these calls.
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen {

    /**
     *  获取任务 根据taskId
     * @param taskId
     */
    TransferTask3 getTaskByID(int taskId);

    /**
     *  启动调度器
     */
    void startScheduler();

    /**
     *  处理中task数量
     *
     */
    int getAllProcessingTaskSize();

    /**
     * 活跃task数量
     *
     */
    int getAllActiveTaskSize();

    /**
     *  重新下载
     */
    void reDownload(long... taskIds);


    /**
     *  停止 下载任务
     * @param taskId
     */
    void pauseTask(int taskId);

    /**
     *  停止 下载任务
     */
    int pauseAllTasks();
    /**
     *  停止 下载任务
     */
    int pauseAllTasksForPreview();

    /**
     *  重新执行 下载任务
     */
    void resumeToRunning(int taskId);

    /**
     *  恢复 下载任务 为等待状态
     */
    void resumeToPending(int taskId);

    /**
     *  开始 下载任务
     */
    void startAllTasks();

    /**
     *  重新开始 下载任务
     */
    void restartAllTasks();

    /**
     *  任务移除
     */
    void removeTask(List<Integer> param, boolean flag);

    /**
     *  添加下载任务
     */
    void addDownloadTask(Activity context, IDownloadable download, IDownloadProcessorFactory factory, TaskResultReceiver result, int flag);
    /**
     *  添加下载任务 不提示也不检查权限
     */
    void addDownloadTaskNoToastAndPermission(IDownloadable download, IDownloadProcessorFactory factory, TaskResultReceiver result, int flag);

    /**
     * One of two addDownloadListTask overloads; this one takes no ITaskStateCallback.
     */
    void addDownloadListTask(Activity activity, boolean isNeedCheckLogin, List<? extends IDownloadable> downloads, IDownloadProcessorFactory factory, TaskResultReceiver result, int flag);

    /**
     * Unlike the other list adds, this one takes no TaskResultReceiver and no login flag.
     */
    void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> downloads, IDownloadProcessorFactory factory, int flag);

    /**
     * List counterpart of addDownloadTaskNoToastAndPermission: it takes no Activity and no login
     * flag.
     */
    void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloads, IDownloadProcessorFactory factory, TaskResultReceiver result,int flag);
    /**
     * Same arguments as the overload above plus an ITaskStateCallback for task state changes.
     */
    void addDownloadListTask(Activity act,boolean isNeedCheckLogin, List<? extends IDownloadable> downloads, IDownloadProcessorFactory factory, TaskResultReceiver result,int flag, ITaskStateCallback callback);
}
