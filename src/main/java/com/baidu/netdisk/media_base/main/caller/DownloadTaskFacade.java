/*
 * Static entry points that forward download requests and task-control calls to the
 * FDDownloadManagerApiGen implementation supplied by CommunicationManager. Each method asks for a
 * new proxy on every call, checks it for null and passes its arguments through unchanged. When no
 * proxy is available, the void methods return silently, the int methods return -1 and getTaskByID
 * returns null. Callers must therefore read those values as "no proxy" rather than as real counts
 * or a missing task. The class keeps no state of its own between calls.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

/**
 * 下载api接口，提供地方调用，底层路由到对应的api接口
 */
public final class DownloadTaskFacade {


    /**
     * 批量下载
     */
    public static void addDownloadListTask(Activity useActivity, boolean needBackup, List<? extends IDownloadable> downloadables,
                                                IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver taskResultReceiver, int fid) {
        // If the communication layer returns no proxy, the request is dropped with no error, and
        // nothing here notifies taskResultReceiver.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addDownloadListTask(useActivity,needBackup,downloadables,downloadProcessorFactory,taskResultReceiver,  fid);
        }
    }

    /**
     * 批量下载
     */
    public static void addDownloadListTask(Activity useActivity, boolean needBackup, List<? extends IDownloadable> downloadables,
                                           IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver taskResultReceiver, int fid, ITaskStateCallback taskStateCallback) {
        // Same routing as the overload above, but it also hands taskStateCallback to the proxy;
        // when the proxy is null that callback is never passed on.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addDownloadListTask(useActivity,needBackup,downloadables,downloadProcessorFactory,taskResultReceiver,  fid, taskStateCallback);
        }
    }

    /**
     * 下载文件接口，文件列表 api不弹toast不判断权限
     *
     * @param downloadable 要下载的文件
     * @param downloadProcessorFactory 任务处理工厂
     * @param taskResultReceiver 接受结果的异步回调
     */
    public static void addDownloadTaskNoToastAndPermission(IDownloadable downloadable,
                                                                IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver taskResultReceiver, int fid) {
        // Takes a single item with no Activity, so this path has no UI context to hand to the
        // proxy; fid is forwarded as given.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addDownloadTaskNoToastAndPermission(downloadable,downloadProcessorFactory,taskResultReceiver,  fid);
        }
    }

    /**
     * 下载文件接口，文件列表 api不弹toast不判断权限
     *
     * @param downloadables 要下载的文件列表
     * @param downloadProcessorFactory 任务处理工厂
     * @param taskResultReceiver 接受结果的异步回调
     */
    public static void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> downloadables,
                                                                    IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver taskResultReceiver, int fid) {
        // List form of the call above; the list is passed by reference, so the caller should not
        // change it while the proxy may still use it.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addDownloadListTaskNoToastAndPermission(downloadables,downloadProcessorFactory,taskResultReceiver, fid);
        }
    }

    /**
     * 批量下载
     */
    public static void addOpenDownloadListTask(Activity useActivity, List<? extends IDownloadable> downloadables,
                                               IDownloadProcessorFactory downloadProcessorFactory, int fid) {
        // Unlike the other list variants, no TaskResultReceiver is accepted, so this facade gives
        // the caller no result callback for these tasks.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addOpenDownloadListTask(useActivity,downloadables, downloadProcessorFactory, fid);
        }
    }




    /**
     * 下载文件接口
     * @param useActivity 使用方的Activity
     * @param fidable 要下载的文件/文件夹
     * @param downloadProcessorFactory 任务处理工厂
     * @param taskResultReceiver 接受结果的异步回调
     */
    public static void addDownloadTask(Activity useActivity, IDownloadable fidable,
                                       IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver taskResultReceiver, int fid) {
        // Despite the parameter name fidable, the value is forwarded to the proxy as an
        // IDownloadable along with fid.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.addDownloadTask(useActivity,fidable,downloadProcessorFactory,taskResultReceiver, fid);
        }
    }


    /**
     * A caller comparing this to zero must check for -1 first; -1 means no proxy was obtained, not
     * a task count.
     */
    public static int getAllActiveTaskSize() {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            return proxy.getAllActiveTaskSize();
        }
        return -1;
    }


    /**
     * Uses the same -1 sentinel as getAllActiveTaskSize; any other value is exactly what the proxy
     * returns.
     */
    public static int getAllProcessingTaskSize() {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            return proxy.getAllProcessingTaskSize();
        }
        return -1;
    }


    /**
     * A null result is ambiguous: it can mean no proxy, or whatever the proxy returns for an
     * unknown id.
     */
    public static TransferTask3 getTaskByID(int taskId) {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            return proxy.getTaskByID(taskId);
        }
        return null;
    }


    /**
     * Returns nothing, so a caller cannot tell whether the scheduler was reached or the call was
     * skipped for lack of a proxy.
     */
    public static void startScheduler() {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
         proxy.startScheduler();
        }
    }

    /**
     * 暂停所有下载任务
     *
     */
    public static int pauseAllTasks() {
        // Passes back the proxy's int unchanged, or -1 without a proxy.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            return proxy.pauseAllTasks();
        }
        return -1;
    }

    /**
     * 预览时暂停所有下载任务
     *
     */
    public static int pauseAllTasksForPreview() {
        // Routes to a separate proxy method from pauseAllTasks and uses the same -1 sentinel when
        // no proxy exists.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            return proxy.pauseAllTasksForPreview();
        }
        return -1;
    }


    public static void pauseTask(int taskId) {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.pauseTask(taskId);
        }
    }


    /**
     * Ids here are long varargs, unlike the int taskId used elsewhere; calling with no arguments
     * forwards a zero-length array.
     */
    public static void reDownload(long... ids) {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.reDownload(ids);
        }
    }

    /**
     * Both the id list and the isCancel flag go to the proxy untouched.
     */
    public static void removeTask(List<Integer> idList, boolean isCancel){
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.removeTask(idList,isCancel);
        }
    }

    /**
     * 重新加载任务到执行队列中
     */
    public static void resumeToPending(int taskId) {
        // Each of the two resume methods forwards one int id to its own proxy method; the facade
        // does no check on the id.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.resumeToPending(taskId);
        }
    }


    public static void resumeToRunning(int taskId) {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.resumeToRunning(taskId);
        }
    }


    /**
     * Fire-and-forget like startScheduler; no outcome is returned to the caller.
     */
    public static void startAllTasks() {
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.startAllTasks();
        }
    }

    /**
     * 重新开始所有下载任务
     */
    public static void restartAllTasks() {
        // Void, unlike pauseAllTasks, so this facade reports no count or sentinel for a restart.
        FDDownloadManagerApiGen proxy = CommunicationManager.getInstance().getProxy().create(FDDownloadManagerApiGen.class);
        if (proxy != null) {
            proxy.restartAllTasks();
        }
    }
}
