/*
 * Forwards download-manager operations from the preview component through CommunicationManager,
 * whose proxy creates an FDDownloadManagerApiGen instance afresh on every call. Each static method
 * passes its arguments on unchanged and hands back whatever the instance returns. The class keeps
 * no fields and caches nothing, so every call repeats the lookup and no call order is imposed
 * here. When create yields null, the call does nothing: void methods return quietly, count methods
 * return -1 and getTaskByID returns null. Callers therefore have to check those values, because no
 * exception is raised.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * The class holds only static forwarding methods and no state. All behaviour belongs to whichever
 * FDDownloadManagerApiGen the proxy supplies at the moment of the call.
 */
public final class DownloadManagerCaller {
    /**
     * Adds a list of downloadables and passes the toast flag, processor factory, receiver and
     * channel straight through. If no instance is obtained, the list is dropped and this method
     * never touches resultReceiver.
     */
    public static void addDownloadListTask(Activity activity, boolean isToastShowed, List<? extends IDownloadable> downloadables,
            IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver, int taskChannel) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadListTask(activity, isToastShowed, downloadables, downloadProcessorFactory, resultReceiver, taskChannel);
        }
    }

    /**
     * Same forwarding as the six-argument overload, plus a task state callback. With no instance,
     * neither the receiver nor the callback is used by this method.
     */
    public static void addDownloadListTask(Activity activity, boolean isToastShowed, List<? extends IDownloadable> downloadables,
            IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver, int taskChannel, ITaskStateCallback callback) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadListTask(activity, isToastShowed, downloadables, downloadProcessorFactory, resultReceiver, taskChannel, callback);
        }
    }

    /**
     * Takes no Activity, unlike addDownloadTask. It forwards a single downloadable with its
     * factory, receiver and channel.
     */
    public static void addDownloadTaskNoToastAndPermission(IDownloadable downloadable,
            IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver, int taskChannel) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadTaskNoToastAndPermission(downloadable, downloadProcessorFactory, resultReceiver, taskChannel);
        }
    }

    /**
     * The list form of addDownloadTaskNoToastAndPermission. The downloadables list is forwarded as
     * is, with no empty or null check here.
     */
    public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloadables,
            IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver, int taskChannel) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadListTaskNoToastAndPermission(downloadables, downloadProcessorFactory, resultReceiver, taskChannel);
        }
    }

    /**
     * Takes no TaskResultReceiver, so no result receiver reaches the instance through this path.
     * Only the Activity, list, factory and channel are forwarded.
     */
    public static void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory downloadProcessorFactory, int taskChannel) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addOpenDownloadListTask(activity, downloadables, downloadProcessorFactory, taskChannel);
        }
    }

    /**
     * Single-item form that needs an Activity. With no instance, the downloadable is silently not
     * added.
     */
    public static void addDownloadTask(final Activity activity, IDownloadable downloadable,
            IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver, int taskChannel) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.addDownloadTask(activity, downloadable, downloadProcessorFactory, resultReceiver, taskChannel);
        }
    }

    /**
     * Returns -1 when create yields null, which keeps that case apart from a real count of zero.
     */
    public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            return instance.getAllActiveTaskSize();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getAllActiveTaskSize when no instance is obtained.
     */
    public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            return instance.getAllProcessingTaskSize();
        }
        return -1;
    }

    /**
     * A null result can mean that no instance was obtained, or whatever the instance returns for
     * this id. Callers must null-check before using the task.
     */
    public static TransferTask3 getTaskByID(int taskID) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            return instance.getTaskByID(taskID);
        }
        return null;
    }

    public static void startScheduler() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.startScheduler();
        }
    }

    /**
     * The instance's result is passed through unchanged. -1 is returned only by this method's own
     * fallback when create yields null.
     */
    public static int pauseAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            return instance.pauseAllTasks();
        }
        return -1;
    }

    /**
     * The same pattern as pauseAllTasks, delegating to the preview-specific pause of the instance.
     */
    public static int pauseAllTasksForPreview() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            return instance.pauseAllTasksForPreview();
        }
        return -1;
    }

    /**
     * Task ids are ints here, as they are in getTaskByID, resumeToPending and resumeToRunning.
     */
    public static void pauseTask(int taskId) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.pauseTask(taskId);
        }
    }

    /**
     * The varargs ids are forwarded as a long array. Calling with no ids passes an empty array
     * rather than null.
     */
    public static void reDownload(long... taskId) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.reDownload(taskId);
        }
    }

    /**
     * listId and isDeleteFile go through unchanged, so whether local files are removed is left to
     * the instance.
     */
    public static void removeTask(List<Integer> listId, boolean isDeleteFile) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.removeTask(listId, isDeleteFile);
        }
    }

    /**
     * Forwards the id only. Any check that the task exists is left to the instance.
     */
    public static void resumeToPending(int taskId) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.resumeToPending(taskId);
        }
    }

    /**
     * The counterpart of resumeToPending, delegating to a different resume method on the instance.
     */
    public static void resumeToRunning(int taskId) {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.resumeToRunning(taskId);
        }
    }

    public static void startAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.startAllTasks();
        }
    }

    /**
     * Like startAllTasks, this does nothing when create yields null.
     */
    public static void restartAllTasks() {
        FDDownloadManagerApiGen instance = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (instance != null) {
            instance.restartAllTasks();
        }
    }
}
