/*
 * Decides when collected statistics are uploaded. All work runs through a handler on the main
 * looper: a check message scans the statistics directory and gives it to DataPoster when a
 * matching file exists, and an upload message asks the statistic processor to flush. The upload
 * delay is the saved last upload time plus the configured interval minus now; a delay of zero or
 * less posts the upload at once, otherwise a delayed upload is posted. While a delayed upload
 * waits, a screen-on receiver is registered that recomputes the delay, and the upload itself
 * unregisters it.
 */
package com.baidu.abtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.statistic.BakFileFilter;
import com.baidu.abtest.statistic.FileFilter;
import com.baidu.abtest.util.AbTestPaths;
import com.baidu.abtest.util.AuncelLogger;
import com.baidu.abtest.util.FileUtils2;
import com.baidu.abtest.transmite.DataPoster;

import java.lang.ref.WeakReference;

public class ExperimentStatisticPoster {
    private static final String TAG = "ExperimentStatisticPoster";
    private Context mContext;

    private ExperimentConfig config;
    private ExperimentConfigSaver configSaver;
    private PosterHandler handler;

    private DataPoster transmitter;
    private String cacheDir;
    private FileFilter fileFilter;

    private ScreenOnReceiver screenReceiver;
    private boolean isReceiverRegistered;
    
    /**
     * What codes for the handler: 601 scans for files, 602 runs the upload.
     */
    private static final int MSG_CHECK_FILES = 601;
    private static final int MSG_UPLOAD = 602;

    ExperimentStatisticPoster(Context context, 
            ExperimentConfigSaver configSaver,
            ExperimentConfig config) {
        this.mContext = context;
        this.config = config;
        this.configSaver = configSaver;
        isReceiverRegistered = false;
        
        fileFilter = new BakFileFilter();
        this.transmitter = new DataPoster(context, config, fileFilter);
        transmitter.setConfigSaver(configSaver);
        // The directory path is resolved once here and reused by every scan.
        this.cacheDir = AbTestPaths.getStatisticDir(mContext).getAbsolutePath();
        // The main looper means handleMessage runs on the UI thread and the scheduling calls are
        // serialized there.
        handler = new PosterHandler(this, Looper.getMainLooper());
        screenReceiver = new ScreenOnReceiver();
    }

    /** 检查是否有需要提交的文件 */
    public void requestCheck() {
        // Removing first collapses repeated requests into a single pending scan.
        handler.removeMessages(MSG_CHECK_FILES);
        Message message = handler.obtainMessage(MSG_CHECK_FILES);
        handler.sendMessage(message);
    }
    
    /**
     * If a delayed upload is already pending, nothing changes: its deadline stays and the receiver
     * is not registered again.
     */
    void scheduleUpload() {
        long uploadDelay = computeUploadDelay();
        if (uploadDelay > 0) {
            if (!handler.hasMessages(MSG_UPLOAD)) {
                handler.sendEmptyMessageDelayed(MSG_UPLOAD, uploadDelay);
                registerScreenReceiver();
            }
        } else {
            uploadImmediately();
        }
    }

    /**
     * Pending upload and scan messages are both dropped before one upload message is posted, so
     * back-to-back calls produce one upload.
     */
    void uploadImmediately() {
        handler.removeMessages(MSG_UPLOAD);
        handler.removeMessages(MSG_CHECK_FILES);
        handler.sendEmptyMessage(MSG_UPLOAD);
    }
    
    /**
     * When time remains, this queues only a file scan, not a delayed upload.
     */
    void refreshSchedule() {
        long uploadDelay = computeUploadDelay();
        if (uploadDelay <= 0) {
            uploadImmediately();
        } else {
            requestCheck();
        }
    }
    
    private void registerScreenReceiver() {
        // 注册开屏广播
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        // The flag lets unregisterScreenReceiver skip the call when nothing was registered.
        isReceiverRegistered = true;
        mContext.registerReceiver(screenReceiver, screenFilter);
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null && isReceiverRegistered) {
            isReceiverRegistered = false;
            mContext.unregisterReceiver(screenReceiver);
        }
    }

    /**
     * 计算上传之前的等待时长，时长小于等于0可以立即上传 
     */
    private long computeUploadDelay() {
        // With no saved time, now is stored, so the first upload waits a full interval. Example:
        // interval 3,600,000 ms, last 1,000,000, now 2,000,000 gives a delay of 2,600,000 ms.
        long lastCheck = configSaver.getLastUploadTime();
        long currTime = System.currentTimeMillis();
        if (lastCheck == AbTestPaths.ZERO_LONG) {
            ExperimentManager.getInstance(mContext).getConfigSaver().setLastUploadTime(currTime);
            lastCheck = currTime;
        }
        long uploadInterval = config.getUploadInterval();
        long uploadDelay = lastCheck + uploadInterval - currTime;
        AuncelLogger.d(TAG, " lastUpload time: " + lastCheck
                + " upload interval: " + uploadInterval
                + "current Time: " + currTime + " uploadDely: " + uploadDelay);
        return uploadDelay;
    }

    /**
     * Moves the deadline only when an upload is already pending; with none pending and time
     * remaining it does nothing. Handler delays count uptime, which stops in deep sleep, so
     * recomputing from wall-clock time after screen-on corrects the deadline.
     */
    private void rescheduleUpload() {
        long uploadDelay = computeUploadDelay();
        if (uploadDelay <= 0L) {
            uploadImmediately();
        } else {
            if (handler.hasMessages(MSG_UPLOAD)) {
                handler.removeMessages(MSG_UPLOAD);
                handler.sendEmptyMessageDelayed(MSG_UPLOAD, uploadDelay);
            }
        }
    }

    /**
     * 扫描本地统计目录中的文件，有文件则进行上传 
     */
    private void checkUploadFiles() {
        // Only files accepted by the BakFileFilter count toward non-empty.
        boolean isEmpty = FileUtils2.isDirectoryEmpty(cacheDir, fileFilter);
        AuncelLogger.d(TAG, "has file to upload, dir = " + cacheDir + " isEmpty: " + isEmpty);

        if (!isEmpty) {
            // The whole directory path is handed over, not single files.
            transmitter.enqueue(cacheDir);
        }
    }

    /**
     * The weak reference keeps pending messages from holding the poster; once it is collected,
     * messages are ignored.
     */
    private static class PosterHandler extends Handler {
        private WeakReference<ExperimentStatisticPoster> posterRef;
        public PosterHandler(ExperimentStatisticPoster poster, Looper looper) {
            super(looper);
            posterRef = new WeakReference<ExperimentStatisticPoster>(poster);
        }

        @Override
        public void handleMessage(Message msg) {
            AuncelLogger.d(TAG, " handle message: " + msg.what);

            ExperimentStatisticPoster poster = posterRef.get();
            if (poster != null) {
                switch (msg.what) {
                case MSG_CHECK_FILES:
                    poster.checkUploadFiles(); 
                    break;
                case MSG_UPLOAD:
                    poster.runUploadTask();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
                }
            }
        }
    }

    /**
     * An inner class, so it calls the owning poster's rescheduleUpload directly.
     */
    private class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AuncelLogger.d(TAG, " receive action: " + action);

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                rescheduleUpload();
            }
        }
    }
    
    /**
     * The receiver is unregistered first because the pending upload it watched is now running.
     */
    private void runUploadTask() {
        unregisterScreenReceiver();
        ExperimentManager.getInstance(mContext).getStatisticProcessor().flushStatistics();
    }

}
