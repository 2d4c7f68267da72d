/*
 * Entry points for queuing and controlling download tasks. The add methods differ in which gates
 * they pass through: storage permission through CommonApiFacade.requesetpermissions, the flow
 * alert run on the static main-looper Handler, the device-overrun check and the download-start
 * notification. The NoToastAndPermission variants pass through none of these. Control and query
 * methods each build a fresh DownloadTaskManager from the current getBduss and getUid values and
 * forward one call, so the Handler is the only state the class holds. isDeviceOverrun reads its
 * counters from AppConfig4 and shows a toast whenever it blocks.
 */
package com.baidu.netdisk.file.download.component.provider;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.file.download.R;
import com.baidu.netdisk.file.download.component.caller.CommonApiFacade;
import com.baidu.netdisk.file.download.component.caller.FlowAlertCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.DownloadEventManager;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.toast.SafeToast;

import java.util.List;

/**
 * 下载模块对外提供的下载任务调度接口
 */
public class FDDownloadManagerApi {

    /**
     * 用户开始下载，统一显示流量弹窗
     */
    private static Handler sFlowAlertDialogHandler = new Handler(BaseApplication.getInstance().getMainLooper());

    /**
     * 添加下载任务列表
     */
    public void addDownloadListTask(Activity activity, final boolean showDialog, List<? extends IDownloadable> downloadables,
                                    IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver
                                            resultReceiver, final int debugId) {
        // A true result from requesetpermissions with request code 11 ends the call; this check
        // runs even for a null activity, and the seven-argument overload checks again when
        // activity is not null.
        if (CommonApiFacade.requesetpermissions(activity, IPermission.STORAGE_PERMISSIONS, 11)) {
            return;
        }
        addDownloadListTask(activity, showDialog, downloadables, downloadProcessorFactory, resultReceiver, debugId,
                null);
    }

    /**
     * callbackState may be null; every use below checks it first.
     */
    public void addDownloadListTask(final Activity activity, final boolean showDialog,
                                    final List<? extends IDownloadable> downloadableList, final IDownloadProcessorFactory downloadProcessorFactory, final TaskResultReceiver resultReceiver, final int debugId,
                                    final ITaskStateCallback callbackState) {
        // With a null activity the check is skipped here, but addDownloadListTaskReality calls
        // requesetpermissions again before queuing.
        if (activity != null && CommonApiFacade.requesetpermissions(activity, IPermission.STORAGE_PERMISSIONS, 11)) {
            return;
        }
        // 开始下载了，非wifi下要提示用户是否继续
        final DialogCtrListener dialogListener = new DialogCtrListener() {
            // Both buttons queue the same tasks and differ only in reporting onStart or onCancel
            // to callbackState.
            @Override
            public void onOkBtnClick() {
                addDownloadListTaskReality(activity, showDialog, downloadableList, downloadProcessorFactory, resultReceiver, debugId);
                if (callbackState != null) {
                    callbackState.onStart();
                }
            }

            @Override
            public void onCancelBtnClick() {
                addDownloadListTaskReality(activity, showDialog, downloadableList, downloadProcessorFactory, resultReceiver, debugId);
                if (callbackState != null) {
                    callbackState.onCancel();
                }
            }
        };
        // The choice and the queuing run later on the main thread through sFlowAlertDialogHandler,
        // so this method returns before any task is added.
        sFlowAlertDialogHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the non-WiFi alert may be shown and a network is connected, queuing waits
                // for a button in that dialog; otherwise the tasks are queued at once inside this
                // runnable.
                if (FlowAlertCaller.isCanShowNonWifiAlertDialog() && NetworkState.isNetworkConnected(BaseApplication.getInstance())) {
                    FlowAlertCaller.showNonWiFiAlertDownloadDialog(dialogListener);
                } else {
                    // With no flow alert showing, showSingkilDialog receives callbackState and no
                    // onStart is fired here; with one already showing, the tasks are queued and
                    // onStart is called directly.
                    if (!FlowAlertCaller.isShowing()) {
                        FlowAlertCaller.showSingkilDialog(callbackState);
                        addDownloadListTaskReality(activity, showDialog, downloadableList, downloadProcessorFactory, resultReceiver, debugId);
                    } else {
                        addDownloadListTaskReality(activity, showDialog, downloadableList, downloadProcessorFactory, resultReceiver, debugId);
                        if (callbackState != null) {
                            callbackState.onStart();
                        }
                    }
                }
            }
        });
    }

    private void addDownloadListTaskReality(Activity activity, boolean showDialog, List<? extends IDownloadable> downloadables, IDownloadProcessorFactory
            downloadProcessorFactory, TaskResultReceiver resultReceiver, int debugId) {

        // This check also covers the dialog paths, which reach here after the calling method has
        // returned.
        if (CommonApiFacade.requesetpermissions(activity, IPermission.STORAGE_PERMISSIONS, 11)) {
            return;
        }

        // A blocked device gets a toast from isDeviceOverrun, and nothing is queued or notified.
        if (isDeviceOverrun()) {
            return;
        }
        // showDialog only decides whether a start notification is sent. The policy is 1 when the
        // non-WiFi alert is not skipped, WiFi is off and a network is connected, e.g. on mobile
        // data with the alert enabled. It is 0 in every other case, including no network.
        if ((showDialog)) {
            if (!NetConfigUtil.isSkipNonWifiAlert() && !NetworkState.isWifiConnected(BaseApplication.getInstance()) && NetworkState.isNetworkConnected
                    (BaseApplication.getInstance())) {
                new DownloadEventManager.DownloadStartNotifier().notifyDownloadStart(1);
            } else {
                new DownloadEventManager.DownloadStartNotifier().notifyDownloadStart(0);
            }
        }
        // A fresh manager per call picks up the account values current at queue time.
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.addTaskList(downloadables, downloadProcessorFactory, resultReceiver, debugId);
    }

    /**
     * Queues one task with no permission check, flow alert, overrun check or start notification.
     */
    public void addDownloadTaskNoToastAndPermission(IDownloadable downloadable, IDownloadProcessorFactory
            downloadProcessorFactory, TaskResultReceiver resultReceiver, int debugId) {


        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.addTask(downloadable, downloadProcessorFactory, resultReceiver, debugId);

    }


    /**
     * List form of the method above, with none of those gates either.
     */
    public void addDownloadListTaskNoToastAndPermission(final List<? extends IDownloadable> downloadables,
                                                        final IDownloadProcessorFactory downloadProcessorFactory, final TaskResultReceiver resultReceiver, final int debugId) {

        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.addTaskList(downloadables, downloadProcessorFactory, resultReceiver, debugId);

    }

    /**
     * Only the permission gate applies, and addOpenTaskList takes no TaskResultReceiver.
     */
    public void addOpenDownloadListTask(Activity activity, List<? extends IDownloadable> downloadables, IDownloadProcessorFactory
            downloadProcessorFactory, final int debugId) {
        if (CommonApiFacade.requesetpermissions(activity, IPermission.STORAGE_PERMISSIONS, 11)) {
            return;
        }

        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.addOpenTaskList(downloadables, downloadProcessorFactory, debugId);

    }

    /**
     * Single-task add with only the permission gate, which is skipped for a null activity; there
     * is no flow alert or overrun check.
     */
    public void addDownloadTask(Activity activity, IDownloadable downloadable, IDownloadProcessorFactory downloadProcessorFactory, TaskResultReceiver
            resultReceiver, int debugId) {
        if (activity != null && CommonApiFacade.requesetpermissions(activity, IPermission.STORAGE_PERMISSIONS, 11)) {
            return;
        }
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.addTask(downloadable, downloadProcessorFactory, resultReceiver, debugId);
    }

    /**
     * From here on each method builds its own DownloadTaskManager and returns or forwards one
     * call; no manager is cached between calls.
     */
    public int getAllActiveTaskSize() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return downloadTaskManager.getAllActiveTaskSize();
    }

    public int getAllProcessingTaskSize() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return downloadTaskManager.getAllProcessingTaskSize();
    }

    public TransferTask3 getTaskByID(int taskID) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return downloadTaskManager.getTaskByID(taskID);
    }

    public void startScheduler() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.startScheduler();
    }

    /**
     * Returns the int from pauseAllTasks unchanged.
     */
    public int pauseAllTasks() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return downloadTaskManager.pauseAllTasks();
    }

    public int pauseAllTasksForPreview() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return downloadTaskManager.pauseAllTasksForPreview();
    }

    public void pauseTask(int taskId) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.pauseTask(taskId);
    }

    /**
     * Calling with no ids passes an empty array to reDownload.
     */
    public void reDownload(long... serverIds) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.reDownload(serverIds);
    }

    public void removeTask(List<Integer> deletedIds, boolean isUserDelete) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.removeTask(deletedIds, isUserDelete);
    }

    public void resumeToPending(int taskId) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.resumeToPending(taskId);
    }

    public void resumeToRunning(int taskId) {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.resumeToRunning(taskId);
    }

    public void startAllTasks() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.startAllTasks();
    }

    public void restartAllTasks() {
        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        downloadTaskManager.restartAllTasks();
    }

    /**
     * Three gates return false: key_device_overrun_switch at 0 (its default), key_dev_in_list
     * true, or dev_count below key_device_overrun_count. For example, switch 1, not in list,
     * dev_count 3 and limit 3 give 3 < 3 false, so the toast shows and true is returned; dev_count
     * 2 returns false.
     */
    public boolean isDeviceOverrun() {
        if (AppConfig4.getInstance().getInt("key_device_overrun_switch", 0) == 0) {
            return false;
        }
        if (AppConfig4.getInstance().getBoolean("key_dev_in_list", false)) {
            return false;
        }
        int deviceCount = AppConfig4.getInstance().getInt("dev_count", 0);
        int DeviceCount = AppConfig4.getInstance().getInt("key_device_overrun_count", 0);
        if (deviceCount < DeviceCount) {
            return false;
        } else {
            // The tip string is formatted with the limit DeviceCount, not dev_count, and this
            // toast is shown on every true result.
            SafeToast.makeText(BaseApplication.mContext, BaseApplication.mContext.
                    getResources().getString(R.string.download_deviceoverrun_tips, DeviceCount), Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
