/*
 * Exposes the download manager as static calls that any component can make without holding a
 * reference to it. Each method asks CommunicationManager's proxy to create an
 * FDDownloadManagerApiGen instance and forwards its arguments unchanged. If the proxy yields null,
 * void methods do nothing, count methods return -1 and getTaskByID returns null. No state is kept
 * between calls, and this code imposes no order of calls.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * Final, with only static methods, so it is used without instances and holds no fields.
 */
public final class DownloadManagerFacade {
	public static void addDownloadListTask(Activity activity, boolean isCopy, List<? extends IDownloadable> taskDataList,
                                           IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver,
                                           int source) {
        // The manager is fetched again on every call rather than cached here. On null the request
        // is dropped silently: no exception, and resultReceiver is never invoked by this code, so
        // a caller waiting on it gets no callback.
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addDownloadListTask(activity, isCopy, taskDataList, downloadProcessorFactory, resultReceiver, source);
        }

	}

    /**
     * Same as the overload above, but also hands taskStateCallback to the manager as the last
     * argument.
     */
    public static void addDownloadListTask(Activity activity, boolean isCopy, List<? extends IDownloadable> taskDataList,
                                           IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver,
                                           int source, ITaskStateCallback taskStateCallback) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addDownloadListTask(activity, isCopy, taskDataList, downloadProcessorFactory, resultReceiver, source, taskStateCallback);
        }
	}

	/**
	 * Takes a single item and no Activity, unlike addDownloadTask, so it can be called where no
	 * Activity is at hand.
	 */
	public static void addDownloadTaskNoToastAndPermission(IDownloadable data,
                                                    IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver,
                                                    int source) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addDownloadTaskNoToastAndPermission(data, downloadProcessorFactory, resultReceiver, source);
        }
	}

	/**
	 * List variant of the method above; the list is passed through without checks for empty or
	 * null here.
	 */
	public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> taskDataList,
                                                        IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver resultReceiver,
                                                        int source) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addDownloadListTaskNoToastAndPermission(taskDataList, downloadProcessorFactory, resultReceiver, source);
        }
	}

    /**
     * 批量下载并打开.
     */
    public static void addOpenDownloadListTask(Activity activity,
                                        List<? extends IDownloadable> list, IDownloadProcessorFactory downloadProcessorFactory,
                                        int source) {
        // Takes no TaskResultReceiver, so this path gives the caller no result callback.
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addOpenDownloadListTask(activity, list, downloadProcessorFactory, source);
        }
    }

	public static void addDownloadTask(Activity activity, IDownloadable downloadRequest,
                                       IDownloadProcessorFactory downloadProcessor, TaskResultReceiver resultReceiver, int source) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.addDownloadTask(activity, downloadRequest, downloadProcessor, resultReceiver, source);
        }
	}

	public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            return downloadManager.getAllActiveTaskSize();
        }

        // The -1 result marks an unavailable manager. It stays distinct from a real count of 0, so
        // callers should test for it before using the value as a size.
        return -1;
	}

	public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            return downloadManager.getAllProcessingTaskSize();
        }

        // Same -1 result when unavailable; a check such as size > 0 treats it like an empty queue.
        return -1;
	}

	public static TransferTask3 getTaskByID(int taskID) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            return downloadManager.getTaskByID(taskID);
        }

        // Callers must null-check the result, since an unavailable manager yields null here.
        return null;
	}
	/**
	 * 启动调度
	 */
	public static void startScheduler() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.startScheduler();
        }
	}

	/**
	 * 暂停所有任务
	 */
	public static int pauseAllTasks() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            return downloadManager.pauseAllTasks();
        }

        // -1 only means the manager was unavailable; any other value is whatever the manager's
        // pauseAllTasks returns.
        return -1;
	}

    /**
     * 为预览暂停所有任务
     */
    public static int pauseAllTasksForPreview() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            return downloadManager.pauseAllTasksForPreview();
        }

        // Uses the same -1 result when unavailable as pauseAllTasks, so both can be checked the
        // same way.
        return -1;
    }

	public static void pauseTask(int taskID) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            // Task IDs here are int, while reDownload takes long IDs; the values are forwarded
            // without conversion or range checks.
            downloadManager.pauseTask(taskID);
        }
	}

	/**
	 * Varargs: calling reDownload() with no arguments forwards an empty long array, and
	 * reDownload(5L, 7L) forwards {5, 7}.
	 */
	public static void reDownload(long... taskIds) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.reDownload(taskIds);
        }
	}

	public static void removeTask(List<Integer> taskIDs, boolean deleteFile) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            // Both the ID list and the deleteFile flag go to the manager as given; whether files
            // on disk are removed depends on that flag there.
            downloadManager.removeTask(taskIDs, deleteFile);
        }
	}

    /**
	 * 开始任务（该任务进入pending状态）
	 */
	public static void resumeToPending(int taskID) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            // Like every void method here, this does nothing at all when the proxy returns no
            // manager.
            downloadManager.resumeToPending(taskID);
        }
	}

	/**
	 * 开始任务（该任务进入running状态）
	 */
	public static void resumeToRunning(int taskID) {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.resumeToRunning(taskID);
        }
	}

	/**
	 * 开始所有任务
	 */
	public static void startAllTasks() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            downloadManager.startAllTasks();
        }
	}

	/**
	 * 重新开始所有任务
	 */
	public static void restartAllTasks() {
        FDDownloadManagerApiGen downloadManager = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (downloadManager != null) {
            // The call is forwarded only when a manager is available, matching every other method
            // in this class.
            downloadManager.restartAllTasks();
        }
	}
}
