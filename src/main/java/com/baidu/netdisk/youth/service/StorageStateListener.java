/*
 * Reacts to storage mount changes in one of two ways: by rechecking running transfers, or by
 * making sure the device storage manager is initialized. When external storage reports mounted,
 * either callback starts a WifiOnlyCheckTask. That task asks the ITaskActivable whether any
 * upload, transfer, backup or download is running, then lets FlowAlertDialogManager decide between
 * stopping all tasks through MultiTaskSchedulerHelper and starting them. In any other state,
 * handleStorageState(false) initializes DeviceStorageManager if that has not happened yet.
 */
package com.baidu.netdisk.youth.service;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.baidu.netdisk.kernel.android.util.monitor.StorageStatusMonitor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.youth.transfer.FlowAlertDialogManager;
import com.baidu.netdisk.youth.transfer.ITaskActivable;

class StorageStateListener implements StorageStatusMonitor.StateChangeListener {

    private static final String TAG = "StorageStateChangeListener";

    private final MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;
    private final ITaskActivable taskActivable;
    private final Context mContext;

    StorageStateListener(ITaskActivable taskActivable, MultiTaskSchedulerHelper multiTaskSchedulerHelper,
                         Context context) {
        this.taskActivable = taskActivable;
        this.mMultiTaskSchedulerHelper = multiTaskSchedulerHelper;
        this.mContext = context;
    }

    @Override
    public void onSdCardStateChanged() {

        // Any state other than mounted, such as removed or unmounted, skips the task check and
        // goes straight to the storage manager setup.
        if (Environment.MEDIA_MOUNTED.equals(StorageUtils.getExternalStorageState())) {

            KernelLog.i(TAG, "onSDCardStateChanged  Environment.MEDIA_MOUNTED");

            new WifiOnlyCheckTask().execute();
        } else {
            handleStorageState(false);
        }
    }

    @Override
    public void onInternalStorageStateChanged() {
        // This reads the same external storage state as the SD card callback, so both callbacks
        // take identical paths.
        if (Environment.MEDIA_MOUNTED.equals(StorageUtils.getExternalStorageState())) {

            KernelLog.i(TAG, " onPhoneMemoryStateChanged  Environment.MEDIA_MOUNTED");
            new WifiOnlyCheckTask().execute();
        } else {

            handleStorageState(false);
        }
    }

    /**
     * With false, the shared DeviceStorageManager is initialized once; the isInitialized check
     * stops repeated storage events from initializing it again. With true, a runnable is posted
     * 1000 ms later on a Handler bound to the calling thread's looper.
     */
    private void handleStorageState(boolean isNetworkChange) {
        if (isNetworkChange) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        } else {
            DeviceStorageManager deviceManager = DeviceStorageManager.getInstance(mContext);

            if (!deviceManager.isInitialized()) {
                deviceManager.initialize();
            }
        }
    }

    private class WifiOnlyCheckTask extends CompatAsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            // All four queries run before the OR, so each one is called even when an earlier one
            // has already returned true.
            boolean hasUpload = taskActivable.hasRunningUpload();
            boolean hasTransfer = taskActivable.hasRunningTransfer();
            boolean hasBackup = taskActivable.hasRunningBackup();
            boolean hasDownload = taskActivable.hasRunningDownload();

            return hasUpload || hasTransfer || hasBackup || hasDownload;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);
            // When the config dialog applies to the current running state, tasks are stopped only
            // if showWifiOnlyDialog reports true. When it does not apply, tasks are started. Both
            // paths then call handleStorageState(true).
            if (FlowAlertDialogManager.getInstance().isShowWifiOnlyConfigDialog(result)) {
                boolean showWifiOnlyDialog = FlowAlertDialogManager.getInstance().showWifiOnlyDialog(result);
                if (showWifiOnlyDialog) {
                    mMultiTaskSchedulerHelper.stopAll(mContext);
                }
            } else {
                mMultiTaskSchedulerHelper.startTask();
            }
            handleStorageState(true);
        }
    }
}
