/*
 * Static entry points for the file-download component. Each method asks CommunicationManager's
 * proxy for an FDDownloadManagerApiGen implementation and passes its arguments on unchanged. No
 * field is kept, so the lookup runs again on every call and nothing is shared between calls. When
 * the proxy yields null, void methods do nothing. Methods with a result then return -1 for a
 * number or null for a task, so callers must read those values as "no implementation" rather than
 * as a real answer.
 */
package com.baidu.netdisk.component.filedownload.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

public final class FDDownloadManagerCaller {

    /**
     * Queues a batch of downloadables from a screen. showViewTaskPanel and downloadType are not
     * read here; their meaning is set by the implementation. Because the method returns void, a
     * caller cannot tell whether the tasks were queued or dropped for lack of an implementation.
     */
    public static void addDownloadListTask(Activity activity, boolean showViewTaskPanel,
                                       List<? extends IDownloadable> downloadAbleList,
                                       IDownloadProcessorFactory processorFactory,
                                       TaskResultReceiver taskResultReceiver,
                                       int downloadType) {
        // The implementation is looked up on each call rather than held in a field, so this class
        // keeps no reference between calls.
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // The proxy can return null. Skipping silently here means the request is lost with no
        // error raised.
        if (instance != null) {
            instance.addDownloadListTask(activity, showViewTaskPanel,
                    downloadAbleList,
                    processorFactory,
                    taskResultReceiver,
                    downloadType);
        }
    }

    /**
     * Same as the overload above, plus an ITaskStateCallback. The shorter overload does not pass a
     * null callback; it calls the implementation's own callback-free method, so the two overloads
     * may behave differently.
     */
    public static void addDownloadListTask(Activity activity, boolean showViewTaskPanel,
                                           List<? extends IDownloadable> downloadAbleList,
                                           IDownloadProcessorFactory processorFactory,
                                           TaskResultReceiver taskResultReceiver,
                                           int downloadType, ITaskStateCallback iTaskStateCallback) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadListTask(activity, showViewTaskPanel,
                    downloadAbleList,
                    processorFactory,
                    taskResultReceiver,
                    downloadType, iTaskStateCallback);
        }
    }

    /**
     * Single-item form that takes no Activity, so it can be called where no screen is at hand.
     * Whatever the name promises about toasts and permissions is carried out by the
     * implementation, not here.
     */
    public static void addDownloadTaskNoToastAndPermission(IDownloadable downloadable,
                                                         IDownloadProcessorFactory processorFactory,
                                                         TaskResultReceiver taskResultReceiver,
                                                         int downloadType) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadTaskNoToastAndPermission(downloadable,
                    processorFactory,
                    taskResultReceiver, downloadType);
        }
    }

    /**
     * List form of the method above, with the same argument handling and the same silent skip when
     * no implementation is found.
     */
    public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloadAbleList,
                                                             IDownloadProcessorFactory processorFactory,
                                                             TaskResultReceiver taskResultReceiver,
                                                             int downloadType) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadListTaskNoToastAndPermission(downloadAbleList,
                    processorFactory,
                    taskResultReceiver,
                    downloadType);
        }
    }

    /**
     * Takes no TaskResultReceiver, so this path gives the caller no result back.
     */
    public static void addOpenDownloadListTask(Activity activity,
                                               List<? extends IDownloadable> downloadAbleList,
                                               IDownloadProcessorFactory processorFactory,
                                               int downloadType) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addOpenDownloadListTask(activity,
                    downloadAbleList,
                    processorFactory,
                    downloadType);
        }
    }

    /**
     * Single-item form that takes an Activity and a result receiver; every argument is forwarded
     * as is.
     */
    public static void addDownloadTask(Activity activity, IDownloadable downloadable, IDownloadProcessorFactory processorFactory, TaskResultReceiver taskResultReceiver, int downloadType) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadTask(activity, downloadable, processorFactory, taskResultReceiver, downloadType);
        }
    }

    /**
     * 获取所有活着的任务的个数(包括等待队列中和已经执行的任务)
     *
     * @see #getAllProcessingTaskSize()
     */
    public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // -1 marks a missing implementation and cannot be confused with a real count of 0 tasks.
        return instance != null ? instance.getAllActiveTaskSize() : -1;
    }

    /**
     * 获取所有正在执行的任务的个数(不包括等待中的任务)
     *
     * @see #getAllActiveTaskSize()
     */
    public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // Same -1 convention as getAllActiveTaskSize.
        return instance != null ? instance.getAllProcessingTaskSize() : -1;
    }

    public static TransferTask3 getTaskByID(int id) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // null can mean either that no implementation was found or that the implementation itself
        // returned null; callers cannot tell the two apart.
        return instance != null ? instance.getTaskByID(id) : null;
    }

    /**
     * Forwards only. The class itself enforces no call order, for example between startScheduler
     * and the add methods.
     */
    public static void startScheduler() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.startScheduler();
        }
    }

    public static int pauseAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // Passes back the implementation's int, or -1 without one. What a non-negative value
        // counts is defined by the implementation.
        return instance != null ? instance.pauseAllTasks() : -1;
    }

    /**
     * Same -1 fallback as pauseAllTasks, for the preview variant.
     */
    public static int pauseAllTasksForPreview() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        return instance != null ? instance.pauseAllTasksForPreview() : -1;
    }

    public static void pauseTask(int id) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.pauseTask(id);
        }
    }

    /**
     * Varargs: a call with no ids passes an empty array, not null. An explicit null array is
     * forwarded unchecked.
     */
    public static void reDownload(long... msgIds) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.reDownload(msgIds);
        }
    }

    /**
     * taskIds are forwarded without null, empty or duplicate checks. deleteFile decides whether
     * files go along with the tasks.
     */
    public static void removeTask(List<Integer> taskIds, boolean deleteFile) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.removeTask(taskIds, deleteFile);
        }
    }

    /**
     * Two resume paths exist, one toward the pending state and one toward running (below). The
     * caller picks by method, not by flag.
     */
    public static void resumeToPending(int id) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.resumeToPending(id);
        }
    }

    public static void resumeToRunning(int id) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.resumeToRunning(id);
        }
    }

    /**
     * Takes no ids, so it acts on whatever tasks the implementation holds.
     */
    public static void startAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.startAllTasks();
        }
    }

    /**
     * Separate from startAllTasks; the difference between them lies in the implementation.
     */
    public static void restartAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.restartAllTasks();
        }
    }
}
