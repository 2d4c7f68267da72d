/*
 * Turns in-process transfer report broadcasts into activation statistics events.
 * registerTransferReport subscribes a receiver to the daily transfer report action through
 * LocalBroadcastManager. onReceive then maps the broadcast's upload_or_download extra to an upload
 * or a download activation report.
 */
package com.baidu.netdisk.youth.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.activation.ActivationStatistics;

class TransferReportReceiver extends BroadcastReceiver {
    private static final String TAG = "TransferReportBroadcastReceiver";

    public static void reportUpload() {
        ActivationStatistics.reportActivation("ANDROID_ACTIVE_BACKGROUND_UPLOAD", false);
    }

    public static void reportDownload() {
        ActivationStatistics.reportActivation("ANDROID_ACTIVE_BACKGROUND_DOWNLOAD", false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and a missing extra or any value other than download or
        // upload sends nothing. The equals calls are made on the literals, so a null extra cannot
        // throw.
        if (TextUtils.equals("com.baidu.netdisk.transfer.TRANSFER_TODAY_REPORT", intent.getAction())) {
            String uploadOrDownload = intent.getStringExtra("upload_or_download");
            if ("download".equals(uploadOrDownload)) {
                reportDownload();
            } else if ("upload".equals(uploadOrDownload)) {
                reportUpload();
            }
        }
    }

    static void registerTransferReport(Context context, TransferReportReceiver stateUpdateReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.transfer.TRANSFER_TODAY_REPORT");
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        // unRegisterTransferReport must be given this same instance to detach it.
        LocalBroadcastManager.getInstance(context).registerReceiver(stateUpdateReceiver, filter);
        KernelLog.d(TAG, "registerTransferReport");
    }

    static void unRegisterTransferReport(Context context, TransferReportReceiver stateUpdateReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stateUpdateReceiver);
        KernelLog.d(TAG, "unRegisterTransferReport");
    }
}
