/*
 * Job that sends device id and token extras to DeviceApi.checkVersion and reports the boolean
 * result: code 1 with an empty bundle for true, code 2 for false. A swallowed security or JSON
 * exception also yields false. RemoteException and IOException yield code 2 with
 * com.torsavio.ERROR or com.torsavio.ERROR_NETWORK, so an empty code-2 bundle is the only sign of
 * a plain false.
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

public class ReportDeviceVersionJob extends BaseReportJob {
    private static final String TAG = "ReportDeviceVersionJob";
    private final Intent mIntent;
    private final String mBduss;
    private final String mUid;
    private final ResultReceiver mResultReceiver;

    public ReportDeviceVersionJob(Intent intent, String bduss, String uid,
                                  ResultReceiver resultReceiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mResultReceiver = resultReceiver;
    }

    @Override
    protected void performExecute() {
        try {
            // Absent extras come through as null and go to the server unchecked.
            boolean result = reportDeviceVersion(
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN"));
            // The check follows the call, so a null receiver still sends the report.
            if (mResultReceiver == null) {
                return;
            }
            if (result) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            // The server error code goes under "com.torsavio.ERROR", letting callers tell it apart
            // from the network flag below.
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", e.getErrorCode());
            mResultReceiver.send(2, bundle);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.ERROR_NETWORK", true);
            mResultReceiver.send(2, bundle);
        }
    }

    /**
     * Builds a new DeviceApi each call. The five caught exceptions are logged with only their
     * class name as message and then fall through to return false.
     */
    private boolean reportDeviceVersion(String deviceId, String deviceToken)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.checkVersion(deviceId, deviceToken);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "JSONException", e);
        }
        return false;
    }

}
