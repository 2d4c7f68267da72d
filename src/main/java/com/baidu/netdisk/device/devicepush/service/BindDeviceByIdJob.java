/*
 * Background job that reads a device id and token from its intent and sends them through
 * DeviceApi.unbind with the stored bduss and uid. It then reports the outcome to an optional
 * ResultReceiver. A response goes back as a Parcelable under com.torsavio.RESULT with code 1.
 * Every failure uses code 2 and differs only by bundle: empty when the helper returned null, an
 * int under com.torsavio.ERROR for a RemoteException, and a true com.torsavio.ERROR_NETWORK flag
 * for an IOException.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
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

public class BindDeviceByIdJob extends BaseReportJob {
    private static final String TAG = "BindDeviceJob";
    private final Intent mIntent;
    private final String mBduss;
    private final String mUid;
    /**
     * May be null; the request still runs and only the reply is skipped.
     */
    private final ResultReceiver mResultReceiver;

    public BindDeviceByIdJob(Intent intent, String bduss, String uid,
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
            // Missing extras arrive as null and are passed on unchanged.
            DeviceBindResponse response = bindDeviceById(
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN"));
            // Checked after the call, so a null receiver still makes the request.
            if (mResultReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.torsavio.RESULT", response);
                mResultReceiver.send(1, bundle);
            } else {
                // Reached when a security or JSON exception was logged and swallowed in
                // bindDeviceById.
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            // Server error path: code 2 with the error code under "com.torsavio.ERROR".
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", e.getErrorCode());
            mResultReceiver.send(2, bundle);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            // Network error path: code 2 with "com.torsavio.ERROR_NETWORK" set to true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.ERROR_NETWORK", true);
            mResultReceiver.send(2, bundle);
        }
    }

    /**
     * Builds a fresh DeviceApi per call and calls unbind. The four security exceptions and
     * JSONException are logged and mapped to null, while RemoteException and IOException propagate
     * to performExecute for their own bundles.
     */
    private DeviceBindResponse bindDeviceById(String deviceId, String deviceToken)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.unbind(deviceId, deviceToken);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "bindDevice api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "bindDevice api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "bindDevice api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "bindDevice api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "DeviceBindResponse api lead to JSONException", e);
        }
        return null;
    }

}
