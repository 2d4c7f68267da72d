/*
 * Forwards download-management requests from the image preview side to whatever object the
 * communication proxy creates for the FDDownloadManagerApiGen interface. Every static method
 * follows the same steps: get the CommunicationManager singleton, ask its proxy to create the
 * interface, and call the same-named method with the arguments unchanged, but only if that result
 * is non-null. Nothing is cached, so each call repeats the lookup, and all task state lives behind
 * the interface. When the lookup yields null, void methods do nothing and never invoke any
 * callback passed in. Methods that return a value fall back to -1 for counts and null for a task.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * 下载任务相关调用器
 *
 */
public final class DownloadTaskCaller {

    /**
     * 添加下载列表任务
     *
     * @param activity                 来自哪个界面的activity
     * @param isForceDownloadOperation 是否是强制下载类型
     * @param iDownloadable            下载任务列表
     * @param factory                  下载任务创建接口
     * @param callback                 收到返回结果后的回调接口
     * @param currentDir               文件所属列表目录
     */
    public static void addDownloadListTask(Activity activity,
                                           boolean isForceDownloadOperation,
                                           List<? extends IDownloadable> iDownloadable,
                                           IDownloadProcessorFactory factory,
                                           TaskResultReceiver callback, int currentDir) {
        // This overload has no ITaskStateCallback and reaches the six-argument interface method;
        // the overload below passes stateCallback through to a seven-argument one.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        // A null result makes the whole call a silent no-op: the list is not queued and callback
        // receives nothing, so callers that wait on callback must not assume it will fire.
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addDownloadListTask(activity, isForceDownloadOperation, iDownloadable, factory, callback, currentDir);
        }
    }

    /**
     * 添加下载列表任务
     *
     * @param activity                 来自哪个界面的activity
     * @param isForceDownloadOperation 是否是强制下载类型
     * @param iDownloadable            下载任务列表
     * @param factory                  下载任务创建接口
     * @param callback                 收到返回结果后的回调接口
     * @param currentDir               文件所属列表目录
     * @param stateCallback            任务状态回调
     */
    public static void addDownloadListTask(Activity activity,
                                           boolean isForceDownloadOperation,
                                           List<? extends IDownloadable> iDownloadable,
                                           IDownloadProcessorFactory factory,
                                           TaskResultReceiver callback, int currentDir, ITaskStateCallback stateCallback) {
        // Same path as the overload above, with stateCallback handed on as the last argument; no
        // argument, stateCallback included, is checked for null here.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addDownloadListTask(activity, isForceDownloadOperation, iDownloadable, factory, callback, currentDir, stateCallback);
        }
    }

    /**
     * 进行下载动作（不带提示和权限检查）
     *
     * @param iDownloadable 可下载对象
     * @param factory       下载task创建
     * @param callback      下载入库结果回调
     * @param currentDir    入库文件夹
     */
    public static void addDownloadTaskNoToastAndPermission(IDownloadable iDownloadable,
                                                           IDownloadProcessorFactory factory,
                                                           TaskResultReceiver callback, int currentDir) {
        // Single-item variant that takes one IDownloadable and no Activity; the four arguments
        // reach the interface in the same order.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addDownloadTaskNoToastAndPermission(iDownloadable, factory, callback, currentDir);
        }
    }

    /**
     * 进行下载动作（不带提示和权限检查）
     *
     * @param workers    可下载对象
     * @param factory    下载task创建
     * @param callback   下载入库结果回调
     * @param currentDir 入库文件夹
     */
    public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> workers,
                                                               IDownloadProcessorFactory factory,
                                                               TaskResultReceiver callback, int currentDir) {
        // List counterpart of the single-item method above; workers is passed as is, with no check
        // for null or empty.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addDownloadListTaskNoToastAndPermission(workers, factory, callback, currentDir);
        }
    }

    /**
     * 添加下载并打开的任务
     *
     * @param activity     来自哪个界面的activity
     * @param openList     需要打开文件列表
     * @param iProcessable 下载任务创建接口
     * @param currentDir   文件所属列表目录
     */
    public static void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> openList,
                                               IDownloadProcessorFactory iProcessable, int currentDir) {
        // Unlike the other add methods, this one takes no TaskResultReceiver, so nothing comes
        // back to the caller through this class.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addOpenDownloadListTask(activity, openList, iProcessable, currentDir);
        }
    }

    /**
     * 添加下载任务
     *
     * @param activity      来自哪个界面的activity
     * @param iDownloadable 一个下载任务
     * @param factory       下载任务创建接口
     * @param callback      收到返回结果后的回调接口
     * @param currentDir    文件所属列表目录
     */
    public static void addDownloadTask(final Activity activity, final IDownloadable iDownloadable,
                                       IDownloadProcessorFactory factory,
                                       TaskResultReceiver callback, int currentDir) {
        // Single-item counterpart of the first addDownloadListTask overload; activity and
        // iDownloadable reach the interface unchanged.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.addDownloadTask(activity, iDownloadable, factory, callback, currentDir);
        }
    }

    /**
     * Returns the count reported by the interface, or -1 when the lookup yields null; callers
     * should treat -1 as "unavailable" rather than as a count, for example by checking result >= 0
     * before comparing sizes.
     */
    public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            return fdDownloadManagerApiGen.getAllActiveTaskSize();
        }
        return -1;
    }

    /**
     * @return 下载管理中任务的个数，不可用时返回-1
     */
    public static int getAllProcessingTaskSize() {
        // Same lookup-and-delegate path as getAllActiveTaskSize; the two differ only in which
        // interface method is called, and both use -1 as the fallback.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            return fdDownloadManagerApiGen.getAllProcessingTaskSize();
        }
        return -1;
    }

    /**
     * 根据taskID获取task
     */
    public static TransferTask3 getTaskByID(int taskId) {
        // null comes back both when the lookup fails and when the interface itself returns null,
        // so a null result does not tell the caller which of the two happened.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            return fdDownloadManagerApiGen.getTaskByID(taskId);
        }
        return null;
    }

    /**
     * 调度器任务表开始扫描
     */
    public static void startScheduler() {
        // Silent no-op on a null lookup: the scheduler is not started, and nothing tells the
        // caller so.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.startScheduler();
        }
    }

    /**
     * 暂停所有任务
     *
     * @return 返回所有暂停任务的个数，不可用时返回-1
     */
    public static int pauseAllTasks() {
        // Here -1 means the lookup failed, not that -1 tasks were paused; a result of 0 can only
        // come from the interface.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            return fdDownloadManagerApiGen.pauseAllTasks();
        }
        return -1;
    }

    /**
     * Preview-specific pause with the same contract as pauseAllTasks: it returns the interface's
     * count, or -1 when the lookup yields null.
     */
    public static int pauseAllTasksForPreview() {
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            return fdDownloadManagerApiGen.pauseAllTasksForPreview();
        }
        return -1;
    }

    /**
     * 暂停任务
     *
     * @param taskID 要暂停的任务ID
     */
    public static void pauseTask(int taskID) {
        // taskID is forwarded unchanged, with no check here that such a task exists.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.pauseTask(taskID);
        }
    }

    /**
     * 重新下载
     *
     * @param fids 文件id列表
     */
    public static void reDownload(long... fids) {
        // fids is a varargs array, so calling reDownload() with no arguments passes an empty
        // array, not null, and that array is handed on as is.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.reDownload(fids);
        }
    }

    /**
     * 移除任务
     *
     * @param taskIDs 要移除的任务ID列表
     */
    public static void removeTask(List<Integer> taskIDs, final boolean deleteFile) {
        // taskIDs is neither copied nor checked, so the interface receives the caller's own list;
        // deleteFile is forwarded unchanged.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.removeTask(taskIDs, deleteFile);
        }
    }

    /**
     * 将单个任务置为等待状态
     *
     * @param taskID 任务ID
     */
    public static void resumeToPending(int taskID) {
        // Counterpart of resumeToRunning: both take a single taskID and differ only in the
        // interface method they reach.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.resumeToPending(taskID);
        }
    }

    /**
     * 开始任务
     *
     * @param taskID 要开始的任务ID
     */
    public static void resumeToRunning(int taskID) {
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.resumeToRunning(taskID);
        }
    }

    /**
     * 开始所有任务
     */
    public static void startAllTasks() {
        // startAllTasks and restartAllTasks share this lookup and differ only in the interface
        // method they invoke; neither does anything on a null lookup.
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.startAllTasks();
        }
    }

    /**
     * 重启所有任务
     */
    public static void restartAllTasks() {
        FDDownloadManagerApiGen fdDownloadManagerApiGen = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (fdDownloadManagerApiGen != null) {
            fdDownloadManagerApiGen.restartAllTasks();
        }
    }

}
