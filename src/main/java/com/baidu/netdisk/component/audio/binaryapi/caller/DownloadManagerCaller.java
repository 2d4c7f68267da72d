/*
 * Routes download-queue operations to an FDDownloadManagerApiGen that is fetched from
 * CommunicationManager's proxy on every call. These operations add single or list tasks, read task
 * counts, look up a task, pause, resume, remove, start and restart. Arguments are forwarded
 * unchanged. If the proxy returns null, void methods do nothing, count and pause methods return
 * -1, and getTaskByID returns null. The class has no fields, so nothing is cached between calls.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

public final class DownloadManagerCaller {
    /**
     * The two overloads differ only by the trailing ITaskStateCallback. requestId and
     * taskResultReceiver travel together to the provider, and with no provider nothing is
     * delivered to the receiver.
     */
    public static void addDownloadListTask(Activity activity, boolean fromMain, List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory,
            TaskResultReceiver taskResultReceiver, int requestId) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addDownloadListTask(activity, fromMain, downloadables, factory, taskResultReceiver, requestId);
        }
    }

    public static void addDownloadListTask(Activity activity, boolean fromMain, List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory,
            TaskResultReceiver taskResultReceiver, int requestId, ITaskStateCallback stateCallback) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addDownloadListTask(activity, fromMain, downloadables, factory, taskResultReceiver, requestId, stateCallback);
        }
    }

    /**
     * Single-item form keyed by a page id instead of an Activity. This wrapper itself shows no
     * toast and requests no permission.
     */
    public static void addDownloadTaskNoToastAndPermission(IDownloadable downloadable, IDownloadProcessorFactory factory, TaskResultReceiver taskResultReceiver,
            int taskStatusCallbackPageId) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addDownloadTaskNoToastAndPermission(downloadable, factory, taskResultReceiver, taskStatusCallbackPageId);
        }
    }

    /**
     * List form of the method above, using the same page-id argument.
     */
    public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory,
            TaskResultReceiver taskResultReceiver, int taskStatusCallbackPageId) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addDownloadListTaskNoToastAndPermission(downloadables, factory, taskResultReceiver, taskStatusCallbackPageId);
        }
    }

    /**
     * Takes no TaskResultReceiver, so this call has no receiver to report back through.
     */
    public static void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory, int requestId) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addOpenDownloadListTask(activity, downloadables, factory, requestId);
        }
    }

    /**
     * id is forwarded as is. The wrapper does not check whether it is already in use.
     */
    public static void addDownloadTask(Activity activity, IDownloadable downloadable, IDownloadProcessorFactory factory, TaskResultReceiver taskResultReceiver, int id) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.addDownloadTask(activity, downloadable, factory, taskResultReceiver, id);
        }
    }


    /**
     * Returns -1 rather than 0 when no provider is found. Code that tests count == 0 to decide the
     * queue is empty will therefore not take that branch when the provider is missing.
     */
    public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            return gen.getAllActiveTaskSize();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getAllActiveTaskSize, so it needs the same separate check.
     */
    public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            return gen.getAllProcessingTaskSize();
        }
        return -1;
    }

    /**
     * Returns null when no provider is available, so the result must be null-checked before use.
     */
    public static TransferTask getTaskByID(int taskId) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            return gen.getTaskByID(taskId);
        }
        return null;
    }

    public static void startScheduler() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.startScheduler();
        }
    }

    /**
     * The provider's int is returned unchanged. -1 is only this wrapper's own fallback for a
     * missing provider.
     */
    public static int pauseAllTasks() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            return gen.pauseAllTasks();
        }
        return -1;
    }

    /**
     * Separate from pauseAllTasks. It is forwarded to its own provider method and has the same -1
     * fallback.
     */
    public static int pauseAllTasksForPreview() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            return gen.pauseAllTasksForPreview();
        }
        return -1;
    }

    public static void pauseTask(int id) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.pauseTask(id);
        }
    }

    /**
     * Varargs: a call with no ids forwards an empty long array, while an explicit null array is
     * forwarded as null.
     */
    public static void reDownload(long... fsids) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.reDownload(fsids);
        }
    }

    /**
     * The list of task ids is passed by reference and not copied here. withDownloadFile is
     * forwarded unchanged.
     */
    public static void removeTask(List<Integer> task, boolean withDownloadFile) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.removeTask(task, withDownloadFile);
        }
    }

    /**
     * resumeToPending and resumeToRunning each forward a single task id, and the caller chooses
     * which one applies.
     */
    public static void resumeToPending(int id) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.resumeToPending(id);
        }
    }

    public static void resumeToRunning(int id) {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.resumeToRunning(id);
        }
    }

    public static void startAllTasks() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.startAllTasks();
        }
    }

    /**
     * Forwarded to a separate provider method from startAllTasks above. Neither returns a result,
     * so a missing provider cannot be detected from these calls.
     */
    public static void restartAllTasks() {
        FDDownloadManagerApiGen gen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (gen != null) {
            gen.restartAllTasks();
        }
    }
}
