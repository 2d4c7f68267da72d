/*
 * Job that reads register type, device type, address and register code extras, calls
 * DeviceApi.register with its bduss and uid, and passes the result to an optional ResultReceiver.
 * The helper maps security and JSON exceptions to null, which performExecute reports as code 2
 * with an empty bundle. A RemoteException adds the server code under com.torsavio.ERROR, and an
 * IOException sets com.torsavio.ERROR_NETWORK, both with code 2.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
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
 * Registers a device with type, address and code from the intent; on success the
 * DeviceRegisterResponse goes back as a Parcelable under "com.torsavio.RESULT" with code 1.
 */
public class RegisterDeviceJob extends BaseReportJob {
    private static final String TAG = "RegisterDeviceJob";
    private final Intent mIntent;
    private final String mBduss;
    private final String mUid;
    private final ResultReceiver mResultReceiver;

    public RegisterDeviceJob(Intent intent, String bduss, String uid,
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
            // Register type defaults to 0 and the string extras to null when absent; all four are
            // forwarded without checks.
            DeviceRegisterResponse response = registerDevice(
                    mIntent.getIntExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_TYPE", 0),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_TYPE"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_ADDR"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_CODE"));
            // The receiver check comes after the request, so registration happens even with no
            // receiver.
            if (mResultReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // The parcel carries requestId, deviceId, deviceToken and registerCode, but not
                // errorCode or errorMsg.
                bundle.putParcelable("com.torsavio.RESULT", response);
                mResultReceiver.send(1, bundle);
            } else {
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
     * Creates a new DeviceApi per call. The five caught checked exceptions are logged and end in
     * return null, while RemoteException and IOException reach performExecute.
     */
    private DeviceRegisterResponse registerDevice(int registerType, String deviceType,
            String deviceAddr, String regCode) throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.register(registerType, deviceType, deviceAddr, regCode);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "registerDevice api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "registerDevice api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "registerDevice api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "registerDevice api lead to KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "DeviceRegisterResponse api lead to JSONException", e);
        }
        return null;
    }
}
