/*
 * Declares download queue control reached through the class named in @Caller. The add calls take
 * an IDownloadProcessorFactory with files or one IDownloadable, and these types match what
 * FDCreateObjectApiGen returns. The rest look up, pause, resume, restart or remove tasks by id.
 * Ids are int for single tasks but long for reDownload.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

@Caller("com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen {
    TransferTask3 getTaskByID(int taskId);

    void removeTask(List<Integer> taskIds, boolean deleteFile);

    /**
     * List<? extends IDownloadable> accepts a list of any IDownloadable subtype, but
     * implementations cannot add elements to it.
     */
    void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> files, IDownloadProcessorFactory processorFactory, int type);

    void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> files, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int type);

    void restartAllTasks();

    void pauseTask(int taskId);

    /**
     * Returns an int, unlike pauseTask, which returns nothing.
     */
    int pauseAllTasksForPreview();

    void resumeToPending(int taskId);

    void resumeToRunning(int taskId);

    void startScheduler();

    /**
     * As a varargs method, it can be called with no ids, several ids, or a long array.
     */
    void reDownload(long... taskIds);

    /**
     * This overload adds a trailing ITaskStateCallback to the six-parameter addDownloadListTask
     * form below.
     */
    void addDownloadListTask(Activity activity, boolean showToast, List<? extends IDownloadable> files, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int type, ITaskStateCallback taskStateCallback);

    int getAllActiveTaskSize();

    void startAllTasks();

    int pauseAllTasks();

    int getAllProcessingTaskSize();

    void addDownloadListTask(Activity activity, boolean showToast, List<? extends IDownloadable> files, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int type);

    void addDownloadTask(Activity activity, IDownloadable downloadable, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int type);

    void addDownloadTaskNoToastAndPermission(IDownloadable downloadable, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int type);
}
