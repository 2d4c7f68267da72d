/*
 * Job that takes device id, token and description extras from its intent and passes them to
 * DeviceApi.bind with the bduss and uid given at construction. The helper turns security and JSON
 * failures into null. performExecute then turns null, RemoteException and IOException into three
 * distinct code-2 bundles, so a receiver must inspect the bundle keys to learn why a call failed.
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

/**
 * Binds a device with a description through DeviceApi and reports to the optional ResultReceiver:
 * code 1 with the response under "com.torsavio.RESULT", else code 2.
 */
public class BindDeviceWithDescJob extends BaseReportJob {
    private static final String TAG = "BindDeviceJob";
    private final Intent mIntent;
    private final String mBduss;
    private final String mUid;
    /**
     * Optional; null only suppresses the reply, never the bind call.
     */
    private final ResultReceiver mResultReceiver;

    public BindDeviceWithDescJob(Intent intent, String bduss, String uid,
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
            // Any missing extra is read as null and forwarded as is.
            DeviceBindResponse response = bindDevice(
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_DESC"));
            if (mResultReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.torsavio.RESULT", response);
                mResultReceiver.send(1, bundle);
            } else {
                // An empty bundle marks a local failure: it has neither com.torsavio.ERROR nor
                // com.torsavio.ERROR_NETWORK.
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            // Logged before the receiver check, so the failure is recorded even without a
            // receiver.
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            // Server-side failure: code 2 carries the server error code under "com.torsavio.ERROR" so
            // callers can tell it from a network failure.
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", e.getErrorCode());
            mResultReceiver.send(2, bundle);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
            // Transport failure: code 2 with the "com.torsavio.ERROR_NETWORK" flag set and no error
            // code.
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.ERROR_NETWORK", true);
            mResultReceiver.send(2, bundle);
        }
    }

    /**
     * Creates a new DeviceApi each time. KeyManagementException, UnrecoverableKeyException,
     * NoSuchAlgorithmException, KeyStoreException and JSONException are logged and fall through to
     * return null, while RemoteException and IOException escape to the caller.
     */
    private DeviceBindResponse bindDevice(String deviceId, String deviceToken, String deviceDesc)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.bind(deviceId, deviceToken, deviceDesc);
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
