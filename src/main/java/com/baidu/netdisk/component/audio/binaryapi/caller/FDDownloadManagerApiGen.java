package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * FDDownloadManagerApi
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen {

    /**
     * resumeToRunning
     *
     * @param taskId
     */
    void resumeToRunning(int taskId);

    /**
     * startScheduler
     *
     */
    void startScheduler();

    /**
     * addDownloadTask
     *
     * @param activity
     * @param downloader
     * @param taskProcessFactory
     * @param taskResultReceiver
     * @param fileType
     */
    void addDownloadTask(Activity activity, IDownloadable downloader, IDownloadProcessorFactory taskProcessFactory, TaskResultReceiver taskResultReceiver, int fileType);

    /**
     * addDownloadListTask
     *
     * @param activity
     * @param percentEncode
     * @param downloaders
     * @param taskProcessFactory
     * @param taskResultReceiver
     * @param fileType
     */
    void addDownloadListTask(Activity activity, boolean percentEncode, List<? extends IDownloadable> downloaders, IDownloadProcessorFactory taskProcessFactory, TaskResultReceiver taskResultReceiver, int fileType);

    /**
     * addDownloadListTask
     *
     * @param activity
     * @param percentEncode
     * @param downloaders
     * @param taskProcessFactory
     * @param taskResultReceiver
     * @param fileType
     * @param iTaskStateCallback
     */
    void addDownloadListTask(Activity activity, boolean percentEncode, List<? extends IDownloadable> downloaders, IDownloadProcessorFactory taskProcessFactory, TaskResultReceiver taskResultReceiver, int fileType, ITaskStateCallback iTaskStateCallback);

    /**
     * addDownloadListTaskNoToastAndPermission
     *
     * @param downloaders
     * @param taskProcessFactory
     * @param taskResultReceiver
     * @param fileType
     */
    void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloaders, IDownloadProcessorFactory taskProcessFactory, TaskResultReceiver taskResultReceiver, int fileType);

    /**
     * addDownloadTaskNoToastAndPermission
     *
     * @param downloader
     * @param taskProcessFactory
     * @param taskResultReceiver
     * @param fileType
     */
    void addDownloadTaskNoToastAndPermission(IDownloadable downloader, IDownloadProcessorFactory taskProcessFactory, TaskResultReceiver taskResultReceiver, int fileType);

    /**
     * addOpenDownloadListTask
     *
     * @param activity
     * @param downloaders
     * @param taskProcessFactory
     * @param fileType
     */
    void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> downloaders, IDownloadProcessorFactory taskProcessFactory, int fileType);

    /**
     * getAllActiveTaskSize
     *
     */
    int getAllActiveTaskSize();

    /**
     * getAllProcessingTaskSize
     *
     */
    int getAllProcessingTaskSize();

    /**
     * 暂停所有任务
     *
     */
    int pauseAllTasks();

    /**
     * pauseAllTasksForPreview
     *
     */
    int pauseAllTasksForPreview();

    /**
     * getTaskByID
     *
     * @param taskID
     */
    TransferTask getTaskByID(int taskID);

    /**
     * 重新下载任务
     *
     * @param taskIds
     */
    void reDownload(long... taskIds);

    /**
     * pauseTask
     *
     * @param taskId
     */
    void pauseTask(int taskId);

    /**
     * removeTask
     *
     * @param tasks
     * @param isShouldStopNotify
     */
    void removeTask(List<Integer> tasks, boolean isShouldStopNotify);

    /**
     * resumeToPending
     *
     * @param taskId
     */
    void resumeToPending(int taskId);

    /**
     * restartAllTasks
     *
     */
    void restartAllTasks();

    /**
     * startAllTasks
     *
     */
    void startAllTasks();
}
