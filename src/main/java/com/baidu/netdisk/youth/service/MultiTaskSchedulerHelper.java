/*
 * Builds and drives the upload, download and preview transfer schedulers for the logged-in account
 * as a group. init builds them only when both the bduss and the uid are non-empty. It also sets
 * their concurrency, posts the download thread strategy's setup to the main looper and registers a
 * local broadcast receiver that resizes the upload pool. The start, stop and restart methods each
 * act only on fields that are non-null, so before init or after destroy they do nothing. destroy
 * stops everything, unregisters the receiver and clears the fields, which makes isInited false
 * again so init can run anew. The non-private methods synchronize on the instance, so init,
 * destroy and the start, stop and restart calls never interleave.
 */
package com.baidu.netdisk.youth.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.component.filedownload.binaryapi.caller.FDCreateObjectApiHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.transfer.UploadTransferCalculate;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.transfer.task.UploadTaskQuery;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.youth.transfer.ITaskActivable;
import com.baidu.netdisk.youth.transfer.TransferNotification;
import com.baidu.netdisk.youth.transfer.download.DownloadTaskThreadStrategy;
import com.baidu.netdisk.youth.transfer.download.IDownloadTaskThreadStrategy;

public class MultiTaskSchedulerHelper {
    private static final String TAG = "MultiTaskSchedulerHelper";
    private IMultiTaskScheduler downloadTaskScheduler;
    private IMultiTaskScheduler previewTaskScheduler;
    private IMultiTaskScheduler uploadTaskScheduler;
    private TransferTask pluginUploadTaskScheduler;
    private TransferTask transAssistUploadTaskScheduler;
    private TransferTask messageUploadTaskScheduler;
    /**
     * Statistics object handed to the upload scheduler in init and dropped first thing in destroy.
     */
    private UploadTransferCalculate transferLogger;
    private IDownloadTaskThreadStrategy downloadTaskThreadStrategy;

    /**
     * Non-null exactly while registered with LocalBroadcastManager, which lets registerReceiver
     * and unregisterReceiver be called repeatedly without a double registration or a double
     * removal.
     */
    private BroadcastReceiver resetTaskCountReceiver;

    /**
     * 刚启动，还未登录否则不初始化任务管理
     */
    synchronized void init(Context context, IProbationary probationary,
                           P2pTransmitter p2pTransmitter, ITaskActivable taskactivable) {

        // Both account values must be present before any scheduler is built. If either is empty,
        // init returns with every field untouched, so isInited stays false and the next connected
        // network callback calls init again.
        String bduss = AccountUtils.getInstance().getBduss();
        // Only a mask is logged, showing whether a bduss exists, never its value.
        KernelLog.d(
                TAG, "init bduss:" + (TextUtils.isEmpty(bduss) ? "" : "******"));
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        KernelLog.d(
                TAG, "init uid:" + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // The download scheduler gets the task activable wrapped in a TransferNotification plus
        // the probationary and P2P helpers, and is capped at three concurrent tasks.
        downloadTaskScheduler = FDCreateObjectApiHelper.createDownloadTaskScheduler(new TransferNotification(taskactivable), probationary, p2pTransmitter);
        downloadTaskScheduler.setMaxConcurrency(3);
        // 在主线程初始化下载策略
        if (null != downloadTaskScheduler) {
            // The strategy wraps the download scheduler. Its init is posted, so it runs after this
            // method has returned and released the lock.
            downloadTaskThreadStrategy = new DownloadTaskThreadStrategy(downloadTaskScheduler);
            new Handler(Looper.getMainLooper()).post(() -> initDownloadStrategy());
        }

        // Preview notifications get a null activable, unlike the download and upload schedulers.
        previewTaskScheduler = FDCreateObjectApiHelper.createPreviewTaskScheduler(new TransferNotification(null));

        transferLogger = new UploadTransferCalculate();
        // The upload scheduler reads its tasks for this bduss and uid through the content resolver
        // and reports to transferLogger.
        uploadTaskScheduler = TransferTask.create(context, new UploadTaskQuery(context.getContentResolver(), bduss, uid),
                new TransferNotification(taskactivable), null, null, transferLogger);
        // The limit of two is applied to the scheduler and also stored under
        // key_upload_task_thread_count in AppConfig3, so readers of that key see the value just
        // applied.
        int lastUploadCount = 2;
        uploadTaskScheduler.setMaxConcurrency(lastUploadCount);
        AppConfig3.getInstance().put("key_upload_task_thread_count", lastUploadCount);

        // registerReceiver returns at once when a receiver is already held, so a second init does
        // not add another.
        registerReceiver();
    }

    /**
     * Called only from the Runnable that init posts to the main looper.
     */
    private void initDownloadStrategy() {
        downloadTaskThreadStrategy.init();
    }

    synchronized boolean isInited() {
        KernelLog.d(
                TAG, "isInited");
        // True once init has made the schedulers it makes (upload, download and preview); nothing
        // makes the message, plugin and trans-assist upload schedulers, so they are not asked for.
        return null != uploadTaskScheduler && null != downloadTaskScheduler && null != previewTaskScheduler;
    }

    /**
     * 启动任务
     */
    synchronized void startTask() {
        KernelLog.d(
                TAG, "startTask:" + downloadTaskScheduler);

        // Order is upload, download, message upload, preview, plugin, then trans-assist; each null
        // field is skipped.
        if (uploadTaskScheduler != null) {
            uploadTaskScheduler.start();
        }
        if (downloadTaskScheduler != null) {
            downloadTaskScheduler.start();
        }
        if (messageUploadTaskScheduler != null) {
            messageUploadTaskScheduler.start();
        }
        if (previewTaskScheduler != null) {
            previewTaskScheduler.start();
        }
        if (pluginUploadTaskScheduler != null) {
            pluginUploadTaskScheduler.start();
        }
        if (transAssistUploadTaskScheduler != null) {
            transAssistUploadTaskScheduler.start();
        }
    }

    /**
     * 停止所有线程的运行
     */
    synchronized void stopAll(Context context) {
        KernelLog.d(
                TAG, "stop:" + downloadTaskScheduler);
        // Each non-null scheduler is stopped with true, but the fields stay set, unlike destroy,
        // so a later startTask or restartAll reaches the same objects.
        if (downloadTaskScheduler != null) {
            downloadTaskScheduler.stop(true);
        }
        if (uploadTaskScheduler != null) {
            uploadTaskScheduler.stop(true);
        }
        if (messageUploadTaskScheduler != null) {
            messageUploadTaskScheduler.stop(true);
        }
        if (previewTaskScheduler != null) {
            previewTaskScheduler.stop(true);
        }
        if (pluginUploadTaskScheduler != null) {
            pluginUploadTaskScheduler.stop(true);
        }
        if (transAssistUploadTaskScheduler != null) {
            transAssistUploadTaskScheduler.stop(true);
        }
    }

    synchronized void destroy() {
        KernelLog.d(
                TAG, "destroy:" + downloadTaskScheduler);
        // Order matters here: the logger is dropped, the download strategy is destroyed before its
        // scheduler stops, then every scheduler stops, and only after that are the references
        // cleared.
        transferLogger = null;
        if (downloadTaskScheduler != null) {
            if (null != downloadTaskThreadStrategy) {
                downloadTaskThreadStrategy.destroy();
            }
            downloadTaskScheduler.stop(true);
        }
        if (uploadTaskScheduler != null) {
            uploadTaskScheduler.stop(true);
        }
        if (messageUploadTaskScheduler != null) {
            messageUploadTaskScheduler.stop(true);
        }
        if (previewTaskScheduler != null) {
            previewTaskScheduler.stop(true);
        }
        if (pluginUploadTaskScheduler != null) {
            pluginUploadTaskScheduler.stop(true);
        }
        if (transAssistUploadTaskScheduler != null) {
            transAssistUploadTaskScheduler.stop(true);
        }
        // The receiver reads uploadTaskScheduler, so it is unregistered before that field is
        // cleared. After this no broadcast reaches it.
        unregisterReceiver();
        // Clearing these makes isInited false, so the network listener builds new schedulers
        // through init on its next connected callback.
        downloadTaskScheduler = null;
        uploadTaskScheduler = null;
        messageUploadTaskScheduler = null;
        previewTaskScheduler = null;
        pluginUploadTaskScheduler = null;
        transAssistUploadTaskScheduler = null;
    }

    /**
     * 启动所有线程
     */
    synchronized void restartAll() {
        KernelLog.d(
                TAG, "restartAll:" + downloadTaskScheduler);
        // Uses the same order as startTask. NetWorkChangeListener calls this when a connection
        // returns and no Wi-Fi-only dialog is to be shown.
        if (uploadTaskScheduler != null) {
            uploadTaskScheduler.restart();
        }
        if (downloadTaskScheduler != null) {
            downloadTaskScheduler.restart();
        }
        if (messageUploadTaskScheduler != null) {
            messageUploadTaskScheduler.restart();
        }
        if (previewTaskScheduler != null) {
            previewTaskScheduler.restart();
        }
        if (pluginUploadTaskScheduler != null) {
            pluginUploadTaskScheduler.restart();
        }

        if (transAssistUploadTaskScheduler != null) {
            transAssistUploadTaskScheduler.restart();
        }
    }

    /**
     * 启动上传线程
     */
    synchronized void restartUploadTaskScheduler() {
        KernelLog.d(
                TAG, "restartUploadTaskScheduler:" + uploadTaskScheduler);
        if (uploadTaskScheduler != null) {
            uploadTaskScheduler.restart();
        }
    }

    /**
     * 启动下载线程
     */
    synchronized void restartDownloadTaskScheduler() {
        KernelLog.d(
                TAG, "restartDownloadTaskScheduler:" + downloadTaskScheduler);
        if (downloadTaskScheduler != null) {
            downloadTaskScheduler.restart();
        }
    }

    synchronized void restartAppDownloadTaskScheduler() {
    }

    synchronized void restartMessageUploadTaskScheduler() {
        if (messageUploadTaskScheduler != null) {
            messageUploadTaskScheduler.restart();
        }
    }

    synchronized void restartPluginUploadTaskScheduler() {
        KernelLog.d(
                TAG, "restartPluginUploadTaskScheduler:" + pluginUploadTaskScheduler);
        if (pluginUploadTaskScheduler != null) {
            pluginUploadTaskScheduler.restart();
        }
    }

    synchronized void restartTransAssistUploadTaskScheduler() {
        KernelLog.d(
                TAG, "restartTransAssistUploadTaskScheduler:" + transAssistUploadTaskScheduler);
        if (transAssistUploadTaskScheduler != null) {
            transAssistUploadTaskScheduler.restart();
        }
    }

    /**
     * 设置上传调度的暂停状态，为true且已登录时启动任务调度
     */
    synchronized void onWifiStateChanged(boolean isWifi) {
        // Without an upload scheduler the whole call does nothing, including the
        // TransferTaskManager start.
        if (uploadTaskScheduler != null) {
            // isWifi goes straight to setPaused. NetWorkChangeListener passes false whenever Wi-Fi
            // connects, which unpauses uploads and skips the start branch below.
            uploadTaskScheduler.setPaused(isWifi);
            // Only a true argument with a logged-in account starts a fresh TransferTaskManager
            // scheduler for the current bduss and uid.
            if (isWifi && AccountUtils.getInstance().isLogin()) {
                new TransferTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()).startScheduler();
            }
        }
    }

    private void registerReceiver() {
        // Guard that keeps a single registered receiver across repeated init calls.
        if (null != resetTaskCountReceiver) {
            return;
        }
        resetTaskCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KernelLog.d("MultiTaskScheduler", "mResetTaskCountBroadcastReceiver receive success");
                if (intent == null) {
                    return;
                }

                // Both extras default to 0 when absent, and the pair is passed unchanged to
                // adjustTaskCount.
                int newMaxPoolCount = intent.getIntExtra("com.baidu.netdisk.ADJUST_MAXPOOL_COUNT", 0);
                int preWorkCount = intent.getIntExtra("com.baidu.netdisk.ADJUST_WORK_COUNT", 0);
                // instanceof is false for a null field as well, so a broadcast arriving after
                // destroy is ignored.
                if (uploadTaskScheduler instanceof TransferTask) {
                    ((TransferTask) uploadTaskScheduler).adjustTaskCount(newMaxPoolCount, preWorkCount);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_ADJUST_MULTI_TASK_COUNT");
        // Registered on the application context through LocalBroadcastManager, so only in-process
        // broadcasts sent through the same manager reach it.
        LocalBroadcastManager.getInstance(BaseApplication.getContext().getApplicationContext()).registerReceiver(resetTaskCountReceiver, filter);
    }

    /**
     * Returns early when nothing is registered. Clearing the field afterwards lets a later init
     * register again.
     */
    private void unregisterReceiver() {
        if (null == resetTaskCountReceiver) {
            return;
        }
        LocalBroadcastManager.getInstance(BaseApplication.getContext().getApplicationContext()).unregisterReceiver(resetTaskCountReceiver);
        resetTaskCountReceiver = null;
    }
}
