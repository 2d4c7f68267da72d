/*
 * Job that reports a behaviour for a device. It reads a device id, a behaviour string and a backup
 * status from the intent and calls DeviceApi.reportBehavior, sending code 1 with an empty bundle
 * when that returns true. A false reply or a swallowed security or JSON error sends code 2 with an
 * empty bundle. A RemoteException sends code 2 with com.torsavio.ERROR, and an IOException sends
 * code 2 with com.torsavio.ERROR_NETWORK.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.dss.base.DeviceApi;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class BindPushToDeviceJob extends BaseReportJob {
    private static final String TAG = "BindPushToDeviceJob";
    private final Intent mIntent;
    private final String mBduss;
    private final String mUid;
    private final ResultReceiver mResultReceiver;

    public BindPushToDeviceJob(Intent intent, String bduss, String uid,
            ResultReceiver resultReceiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mResultReceiver = resultReceiver;
    }

    /**
     * Declared to throw Exception, but only RemoteException and IOException are caught here;
     * anything else thrown propagates out of performExecute.
     */
    @Override
    protected void performExecute() throws Exception {
        // Keys must match the sender's strings character for character; an absent string extra
        // reads as null.
        String deviceId = mIntent
                .getStringExtra("com.baidu.netdisk.device.extra.EXTRA_BIND_PUSH_UID");
        String backupBehavior = mIntent
                .getStringExtra("com.baidu.netdisk.device.extraEXTRA_BIND_PUSH_BEHAVIOR");
        // Defaults to 0 when the extra is absent.
        int isBackup = mIntent.getIntExtra("com.baidu.netdisk.device.extraBACKUP_STATUS", 0);
        try {
            boolean result = bindPushToDevice(deviceId, backupBehavior, isBackup);
            if (mResultReceiver == null) {
                return;
            }
            if (result) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            if (mResultReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", e.getErrorCode());
            mResultReceiver.send(2, bundle);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            if (mResultReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.ERROR_NETWORK", true);
            mResultReceiver.send(2, bundle);
        }
    }

    /**
     * Each caught security or JSON exception returns false directly, which performExecute reports
     * exactly like a false reply from the server.
     */
    private boolean bindPushToDevice(String deviceId, String backupBehavior, int isBackup)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.reportBehavior(deviceId, backupBehavior, isBackup);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }
}
