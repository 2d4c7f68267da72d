/*
 * Reacts to connectivity changes by refreshing request parameters, notifying registered handlers
 * and deciding on one background thread whether the transfer schedulers are initialized, restarted
 * or held for the Wi-Fi-only setting. The background decision has three cases: Wi-Fi-only set
 * while off Wi-Fi, Wi-Fi-only unset while connected, and Wi-Fi-only set while on Wi-Fi. For
 * example, with Wi-Fi-only unset and no connection, nothing happens there. Outcomes that need the
 * UI go as message codes to a handler that reaches this listener through WeakFragmentHandler. The
 * synchronous part unpauses uploads and starts a cloud diff on Wi-Fi, reconnects the socket when
 * connected, and forwards the new state to the image loader and preloader.
 */
package com.baidu.netdisk.youth.service;

import android.content.Context;
import android.os.Message;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.executor.task.thread.NamedThreadFactory;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.socket.connection.SocketConnection;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.transfer.FlowAlertDialogManager;
import com.baidu.netdisk.youth.transfer.ITaskActivable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetWorkChangeListener implements NetWorkMonitor.NetWorkChangeListener {
    private static final String TAG = "NetWorkChangeListener";
    /**
     * Codes sent from the background task to changeHandler and dispatched in
     * handleReferencedMessage; any other code makes the handler throw.
     */
    private static final int MSG_WAIT_FOR_WIFI = 1;
    private static final int MSG_WIFI_READY = 2;
    private static final int MSG_HAS_TASK_ACTIVE = 3;
    private static final int MSG_HAS_NOT_TASK_ACTIVE = 4;
    private final ITaskActivable taskActivable;
    private final MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;
    private final Context mContext;
    private final IProbationary probationary;
    private final P2pTransmitter p2pTransmitter;

    /**
     * Shared by all instances and created lazily in executeInBackground, it runs background
     * decisions one at a time in submission order. A new one is created after shutdownExecutor.
     */
    private static ExecutorService executor;
    private NetWorkChangeHandler changeHandler;

    /**
     * Starts true when there is no connection at construction; the first connected callback resets
     * it to false.
     */
    private boolean wasDisconnected;

    NetWorkChangeListener(ITaskActivable taskactivable, MultiTaskSchedulerHelper helper, Context context, IProbationary prob,
                          P2pTransmitter p2p) {
        taskActivable = taskactivable;
        mMultiTaskSchedulerHelper = helper;
        mContext = context;
        probationary = prob;
        p2pTransmitter = p2p;
        changeHandler = new NetWorkChangeHandler(this);
        if (NetworkState.isConnected(NetDiskApplication.getContext())) {
            wasDisconnected = false;
        } else {
            wasDisconnected = true;
        }
    }

    /**
     * 网络状态变化时回调
     */
    @Override
    public void onNetworkStateChanged(final boolean isConnected, final boolean isWifi) {
        KernelLog.d(TAG, "networkStateChanged");

        // Runs first and synchronously, before any handler is notified or background work is
        // queued.
        RequestCommonParams.refresh();

        NetworkState.setStateFlag(isWifi);

        // Handlers 102 and 103 get arg1 -5, arg2 -1 and no object on every change, connected or
        // not.
        HandlerRegistry.sendMessage(102, -5, -1, null, null);
        HandlerRegistry.sendMessage(103, -5, -1, null, null);
        // Queued work may still be pending when the synchronous steps below finish. It reads
        // isConnected and isWifi from the final parameters, not the live network state.
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                KernelLog.d(TAG, "1");
                // Wi-Fi-only is set but the device is not on Wi-Fi. If any kind of task is running
                // or pending, only MSG_WAIT_FOR_WIFI is posted, and no scheduler is touched.
                if (NetConfigUtil.isWifiOnlyChecked() && !isWifi) {
                    boolean isDownloadTaskActive = taskActivable.hasRunningUpload();
                    boolean isUploadTaskActive = taskActivable.hasRunningTransfer();
                    boolean isMessageUploadTaskActive = taskActivable.hasRunningBackup();
                    boolean isAppDownloadTaskActive = taskActivable.hasRunningDownload();
                    boolean isPluginUploadTaskActive = taskActivable.hasPendingTask();
                    KernelLog.d(TAG, "2 isDownloadTaskActive:" + isDownloadTaskActive
                            + " ,isUploadTaskActive:" + isUploadTaskActive + " ,isAppDownloadTaskActive:"
                            + isAppDownloadTaskActive + " ,isPluginUploadTaskActive:" + isPluginUploadTaskActive);
                    if (isDownloadTaskActive || isUploadTaskActive || isMessageUploadTaskActive
                            || isAppDownloadTaskActive || isPluginUploadTaskActive) {
                        Message message = Message.obtain();
                        message.what = MSG_WAIT_FOR_WIFI;
                        changeHandler.sendEmptyMessage(message.what);
                    }
                } else if (!NetConfigUtil.isWifiOnlyChecked() && isConnected) {
                    // The first connected callback after startup or after destroy builds the
                    // schedulers instead of restarting them, and init itself returns early when no
                    // account is present.
                    if (!mMultiTaskSchedulerHelper.isInited()) {
                        KernelLog.d(TAG, "3");
                        // 刚启动，初始化任务管理
                        mMultiTaskSchedulerHelper.init(mContext, probationary, p2pTransmitter, taskActivable);
                    } else {
                        boolean isDownloadTaskActive = taskActivable.hasRunningUpload();
                        boolean isUploadTaskActive = taskActivable.hasRunningTransfer();
                        boolean isMessageUploadTaskActive = taskActivable.hasRunningBackup();
                        boolean isAppDownloadTaskActive = taskActivable.hasRunningDownload();
                        boolean isPluginUploadTaskActive = taskActivable.hasPendingTask();
                        KernelLog.d(TAG, "3 isDownloadTaskActive:" + isDownloadTaskActive
                                + " ,isUploadTaskActive:" + isUploadTaskActive + " ,isMessageUploadTaskPending:"
                                + isMessageUploadTaskActive + " ,isAppDownloadTaskActive:" + isAppDownloadTaskActive);
                        // The dialog manager decides from whether any task exists. If it says
                        // show, the handler gets HAS_TASK_ACTIVE or HAS_NOT_TASK_ACTIVE; otherwise
                        // every scheduler is restarted directly. For example, nothing running plus
                        // a false answer leads to restartAll.
                        if (FlowAlertDialogManager.getInstance().isShowWifiOnlyConfigDialog(isDownloadTaskActive || isUploadTaskActive || isMessageUploadTaskActive || isAppDownloadTaskActive || isPluginUploadTaskActive)) {
                            KernelLog.d(TAG, "4");
                            Message message = Message.obtain();
                            if (isDownloadTaskActive || isUploadTaskActive || isMessageUploadTaskActive || isAppDownloadTaskActive || isPluginUploadTaskActive) {
                                message.what = MSG_HAS_TASK_ACTIVE;
                            } else {
                                message.what = MSG_HAS_NOT_TASK_ACTIVE;
                            }
                            changeHandler.sendEmptyMessage(message.what);
                        } else {
                            KernelLog.d(TAG, "5");
                            mMultiTaskSchedulerHelper.restartAll();
                        }
                    }
                } else if (NetConfigUtil.isWifiOnlyChecked() && isWifi) {
                    // Wi-Fi-only is set and Wi-Fi is up. This first snapshot decides
                    // MSG_WIFI_READY and most of the later restarts, while the second snapshot
                    // feeds the dialog decision.
                    boolean isDownloadTaskActive = taskActivable.hasRunningUpload();
                    boolean isUploadTaskActive = taskActivable.hasRunningTransfer();
                    boolean isMessageUploadTaskActive = taskActivable.hasRunningBackup();
                    boolean isPluginUploadTaskPending = taskActivable.hasPendingTask();

                    // WIFI_READY is posted only when hasRunningUpload or hasRunningTransfer was
                    // true in the first snapshot.
                    if (isDownloadTaskActive || isUploadTaskActive) {
                        Message message = Message.obtain();
                        message.what = MSG_WIFI_READY;
                        changeHandler.sendEmptyMessage(message.what);
                    }
                    // 重新读取当前任务状态
                    boolean isDownloadTaskActiveNow = taskActivable.hasRunningUpload();
                    boolean isUploadTaskActiveNow = taskActivable.hasRunningTransfer();
                    boolean isMessageUploadTaskActiveNow = taskActivable.hasRunningBackup();
                    boolean isAppDownloadTaskActive = taskActivable.hasRunningDownload();
                    boolean isPluginUploadTaskPendingNow = taskActivable.hasPendingTask();
                    boolean isTransAssistUploadTaskPending = taskActivable.hasPausedTask();
                    KernelLog.d(TAG, "pre 6 isDownloadTaskActive:" + isDownloadTaskActiveNow
                            + " ,isUploadTaskActive:" + isUploadTaskActiveNow + " ,isMessageUploadTaskActive:"
                            + isMessageUploadTaskActiveNow + " ,isAppDownloadTaskActive:" + isAppDownloadTaskActive
                            + " ,isPluginUploadTaskActive:" + isPluginUploadTaskPendingNow
                            + " ,isTransAssistUploadTaskPending:" + isTransAssistUploadTaskPending);
                    if (FlowAlertDialogManager.getInstance().isShowWifiOnlyConfigDialog(isDownloadTaskActiveNow || isUploadTaskActiveNow || isMessageUploadTaskActiveNow
                            || isAppDownloadTaskActive || isPluginUploadTaskPendingNow)) {
                        KernelLog.d(TAG, "6");
                        Message message = Message.obtain();
                        // hasPendingTask counts toward showing the dialog but not toward
                        // HAS_TASK_ACTIVE. With only a pending task, the message is
                        // HAS_NOT_TASK_ACTIVE.
                        if (isDownloadTaskActiveNow || isUploadTaskActiveNow || isMessageUploadTaskActiveNow || isAppDownloadTaskActive) {
                            message.what = MSG_HAS_TASK_ACTIVE;
                        } else {
                            message.what = MSG_HAS_NOT_TASK_ACTIVE;
                        }
                        changeHandler.sendEmptyMessage(message.what);
                    } else {
                        KernelLog.d(TAG, "7");
                        // Each restart follows its flag from the first snapshot, except
                        // trans-assist, which uses hasPausedTask from the second.
                        if (isUploadTaskActive) {
                            mMultiTaskSchedulerHelper.restartUploadTaskScheduler();
                        }
                        if (isDownloadTaskActive) {
                            mMultiTaskSchedulerHelper.restartDownloadTaskScheduler();
                        }

                        if (isMessageUploadTaskActive) {
                            mMultiTaskSchedulerHelper.restartMessageUploadTaskScheduler();
                        }

                        if (isTransAssistUploadTaskPending) {
                            mMultiTaskSchedulerHelper.restartTransAssistUploadTaskScheduler();
                        }

                        if (isAppDownloadTaskActive) {
                            mMultiTaskSchedulerHelper.restartAppDownloadTaskScheduler();
                        }

                        if (isPluginUploadTaskPending) {
                            mMultiTaskSchedulerHelper.restartPluginUploadTaskScheduler();
                        }
                    }
                }
            }
        });

        // On Wi-Fi, uploads are unpaused through onWifiStateChanged(false), which also means
        // TransferTaskManager is not started from here. A cloud diff starts unless the last one
        // succeeded.
        if (isWifi) {
            KernelLog.v(TAG, "wifi change ");
            mMultiTaskSchedulerHelper.onWifiStateChanged(false);
            if (!CloudFileDiffState.isSuccessful()) {
                CloudFileServiceHelper.startDiff(mContext, null);
            }
        }

        // Code 5015 with arg1 and arg2 of -1 goes out only when disconnected.
        if (!isConnected) {
            HandlerRegistry.sendMessage(5015, -1, -1, null, null);
        } else {
            // When connected, triggerTask7WhenUnset and triggerTask9 run, the disconnected flag is
            // cleared, and the socket singleton, if present, starts connecting again.
            CloudFileServiceHelper.triggerTask7WhenUnset(mContext, null);
            CloudFileServiceHelper.triggerTask9(mContext, null);
            if (wasDisconnected) {
                wasDisconnected = false;
            }
            /******************************网络变化，重启****************************************************/
            KernelLog.d("socket_tag", "网络变化");
            if (SocketConnection.getInstance() != null) {
                SocketConnection.getInstance().startConnect();
            }
            /******************************网络变化，重启****************************************************/
        }

        // Both get the raw flags on every callback, connected or not, after the background task
        // has been queued.
        ImageLoader.getInstance().onNetworkChanged(isConnected, isWifi);

        PreLoadManager.getInstance().onNetworkChanged(isConnected, isWifi);
    }

    /**
     * 接收到从无网络变为连接数据流量的回调
     */
    @Override
    public void onMobileNetworkConnected() {
        KernelLog.d(TAG, "接收到从无网络变为连接数据流量的回调");
    }

    private void onWifiReady() {
    }

    private void onWaitForWifi() {
    }

    private void onTaskActiveChanged(boolean hasTask) {
    }

    /**
     * Static, so it holds no implicit reference to the listener; the listener reaches it through
     * the WeakFragmentHandler superclass on each message.
     */
    private static class NetWorkChangeHandler extends WeakFragmentHandler<NetWorkChangeListener> {

        public NetWorkChangeHandler(NetWorkChangeListener nwlistener) {
            super(nwlistener);
        }

        @Override
        protected void handleReferencedMessage(NetWorkChangeListener nwlistener, Message msg) {
            switch (msg.what) {
                case MSG_WAIT_FOR_WIFI:
                    KernelLog.d(TAG, "WAIT_FOR_WIFI");
                    nwlistener.onWaitForWifi();
                    break;
                case MSG_WIFI_READY:
                    KernelLog.d(TAG, "WIFI_IS_READY");
                    nwlistener.onWifiReady();
                    break;
                case MSG_HAS_TASK_ACTIVE:
                    KernelLog.d(TAG, "HAS_TASK_ACTIVE");
                    nwlistener.onTaskActiveChanged(true);
                    break;
                case MSG_HAS_NOT_TASK_ACTIVE:
                    KernelLog.d(TAG, "HAS_NOT_TASK_ACTIVE");
                    nwlistener.onTaskActiveChanged(false);
                    break;
                default:
                    // Any code besides the four constants is treated as a programming error.
                    throw new IllegalArgumentException("message 错误");
            }
        }
    }

    /**
     * Double-checked creation under the class lock. The outer test skips locking in the usual
     * case, and the inner one stops two threads from both creating an executor.
     */
    private void executeInBackground(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            synchronized (NetWorkChangeListener.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("NetWorkChangeListener"));
                }
            }
        }
        executor.execute(runnable);
    }

    /**
     * Stops accepting new work while already queued runnables still run; the next
     * executeInBackground creates a fresh executor.
     */
    public static void shutdownExecutor() {
        executor.shutdown();
    }
}
