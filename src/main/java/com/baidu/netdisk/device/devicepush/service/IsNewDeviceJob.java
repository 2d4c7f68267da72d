/*
 * Asks the server through DeviceApi.checkRegistered whether this device is new and records the
 * inverse under config_has_device_registered in AppConfig2. It tells an optional receiver the
 * answer: code 1 for a new device, code 2 for a registered one. Errors also use code 2 but add
 * com.torsavio.ERROR or com.torsavio.ERROR_NETWORK, so only an empty code-2 bundle means already
 * registered.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.dss.base.DeviceApi;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class IsNewDeviceJob extends BaseReportJob {
    private static final String TAG = "IsNewDeviceJob";
    private final ResultReceiver mResultReceiver;

    public IsNewDeviceJob(ResultReceiver resultReceiver) {
        super(TAG);
        mResultReceiver = resultReceiver;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            // Built with null bduss and uid, unlike the other jobs, which pass stored credentials.
            DeviceApi api = new DeviceApi(null, null);
            boolean isNewDevice = api.checkRegistered();
            // Written and committed before the receiver check, so the config updates even when
            // nobody listens; on an exception nothing is stored.
            AppConfig2.getInstance().putBoolean("config_has_device_registered",
                    !isNewDevice);
            AppConfig2.getInstance().commit();
            if (mResultReceiver == null) {
                return;
            }
            if (isNewDevice) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            if (mResultReceiver == null) {
                return;
            }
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
}
