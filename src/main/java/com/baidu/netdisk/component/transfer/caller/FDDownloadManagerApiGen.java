/*
 * Declares calls that submit downloads and that control queued tasks by row id. The submit methods
 * pair IDownloadable items with an IDownloadProcessorFactory, such as one made by
 * FDCreateObjectApiGen. They differ in whether they take an Activity, a toast flag, a
 * TaskResultReceiver or a state callback. The control methods pause, resume, restart, remove or
 * re-download tasks, and a few report int counts.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

import java.util.List;

@Caller(value = "com.baidu.netdisk.file.download.component.provider.FDDownloadManagerApi")
public interface FDDownloadManagerApiGen {
    void addDownloadListTask(Activity activity,
                             boolean needToast,
                             List<? extends IDownloadable> iDownloadableList,
                             IDownloadProcessorFactory iDownloadProcessorFactory,
                             TaskResultReceiver taskResultReceiver,
                             int fromRecent);
    /**
     * Same as the six-argument overload plus an ITaskStateCallback appended at the end.
     */
    void addDownloadListTask(Activity activity,
                             boolean needToast,
                             List<? extends IDownloadable> iDownloadableList,
                             IDownloadProcessorFactory iDownloadProcessorFactory,
                             TaskResultReceiver taskResultReceiver,
                             int fromRecent,
                             ITaskStateCallback iTaskStateCallback);
    /**
     * Variant with no Activity and no needToast argument. It is the only list-submit overload
     * callable without a UI context.
     */
    void addDownloadListTaskNoToastAndPermission(List<? extends IDownloadable> iDownloadableList,
                                                 IDownloadProcessorFactory iDownloadProcessorFactory,
                                                 TaskResultReceiver taskResultReceiver,
                                                 int fromRecent);
    void addDownloadTask(Activity activity,
                         IDownloadable iDownloadable,
                         IDownloadProcessorFactory iDownloadProcessorFactory,
                         TaskResultReceiver taskResultReceiver,
                         int fromRecent);
    /**
     * Single-item counterpart of addDownloadListTaskNoToastAndPermission, likewise with no
     * Activity.
     */
    void addDownloadTaskNoToastAndPermission(IDownloadable iDownloadable,
                                             IDownloadProcessorFactory iDownloadProcessorFactory,
                                             TaskResultReceiver taskResultReceiver,
                                             int fromRecent);
    /**
     * Takes no TaskResultReceiver, and its source argument is named fromRecentSource rather than
     * fromRecent.
     */
    void addOpenDownloadListTask(Activity activity,
                                 List<? extends IDownloadable> iDownloadableList,
                                 IDownloadProcessorFactory iDownloadProcessorFactory,
                                 int fromRecentSource);
    int getAllActiveTaskSize();
    int getAllProcessingTaskSize();
    /**
     * Row ids are int here and in pauseTask and the resume methods, but reDownload takes long
     * values and removeTask takes boxed Integers.
     */
    TransferTask3 getTaskByID(int downloadRowid);
    int pauseAllTasks();
    int pauseAllTasksForPreview();
    void pauseTask(int downloadRowid);
    /**
     * Varargs, so a call with no ids compiles and passes an empty array. An int row id widens to
     * long automatically.
     */
    void reDownload(long... downloadRowids);
    /**
     * Ids come as a List of boxed Integer; needDel is a separate flag passed with the same call.
     */
    void removeTask(List<Integer> downloadRowids, boolean needDel);
    void restartAllTasks();
    /**
     * resumeToPending and resumeToRunning both take one int row id and differ only in the target
     * state named by the method.
     */
    void resumeToPending(int downloadRowid);
    void resumeToRunning(int downloadRowid);
    void startAllTasks();
    void startScheduler();
}
