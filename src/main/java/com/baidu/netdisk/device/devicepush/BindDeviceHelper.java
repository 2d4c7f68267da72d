/*
 * Registers this device with the device service and binds it, keeping the resulting device id,
 * token and bind flag in local config. registerAndBind uses the stored id and token to decide
 * whether to register first or only bind. Requests go through DeviceServiceHelper only while an
 * account is logged in, and their results come back through ResultReceiver subclasses posted on a
 * Handler. Both receivers read the helper's single callback field when a result arrives, so the
 * callback set most recently receives it. A successful registration is followed automatically by a
 * bind using the returned id and token.
 */
package com.baidu.netdisk.device.devicepush;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.device.constant.DeviceBindKeys;
import com.baidu.netdisk.device.constant.DevicePushKeys;
import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
import com.baidu.netdisk.dss.base.DeviceServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.utils.album.AlbumUtils;

/**
 * 将本机注册绑定为设备的帮助类
 */
public class BindDeviceHelper {
    private static final String TAG = "BindDeviceHelper";

    /**
     * Returns one of two fixed type strings, chosen by whether PackageChecks.isYouthApp reports
     * true for the application context.
     */
    private String getDeviceType() {
        return PackageChecks.isYouthApp(BaseApplication.getContext()) ? "20211206347827024"
                : "20140311347827024";
    }

    /**
     * Shared by every request this instance sends; registerAndBind, registerDevice and bindDevice
     * each replace it, and the receivers read it only when their result arrives.
     */
    private DeviceRegisterBindCallback callback;

    /*
     * 清除本地保存的设备信息，重新将本机注册为设备
     */
    public void resetAndRegister(int currNetlevel) {
        // Drops the bind flag and the stored id and token, then calls registerAndBind, which
        // registers anew whenever either value reads empty.
        AppConfig4.getInstance().remove(DeviceBindKeys.DEVICE_BIND_KEY);
        AppConfig2.getInstance().remove(DevicePushKeys.DEVICE_ID_KEY);
        AppConfig2.getInstance().remove(DevicePushKeys.DEVICE_TOKEN_KEY);
        registerAndBind(currNetlevel);
    }

    /*
     * 将本机注册为设备并绑定push
     */
    public void registerAndBind(int currNetlevel) {
        String deviceId = AppConfig2.getInstance().getString(DevicePushKeys.DEVICE_ID_KEY);
        Logger2.d(TAG, "registerAndBindThisDevice deviceId:" + deviceId);
        String deviceToken = AppConfig2.getInstance().getString(DevicePushKeys.DEVICE_TOKEN_KEY);
        Logger2.d(TAG, "registerAndBindThisDevice deviceToken:" + deviceToken);

        // A device that has to be registered cannot keep an earlier bind flag, so the flag is
        // cleared before the request.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceToken)) {
            //注册为新设备时，清除绑定结果
            AppConfig4.getInstance().remove(DeviceBindKeys.DEVICE_BIND_KEY);
        }

        // This default callback replaces any callback set earlier by registerDevice or bindDevice.
        callback = new DeviceRegisterBindCallback() {

            @Override
            public void onRegisterResult(DeviceRegisterResponse response, int errorCode) {
                // The response is null on a failed registration or when the result parcel could
                // not be read; in both cases nothing is stored.
                if (response != null) {
                    AppConfig2.getInstance().putString(DevicePushKeys.DEVICE_ID_KEY, response.deviceId);
                    AppConfig2.getInstance().putString(DevicePushKeys.DEVICE_TOKEN_KEY, response.deviceToken);

                    //标记为已注册为设备App
                    AppConfig2.getInstance().putBoolean("config_has_device_registered", true);
                    AppConfig2.getInstance().commit();
                    // The id, token and the registered flag are committed before bindStoredPush
                    // runs, and the receiver then also binds with the same id and token.
                    DeviceServiceHelper.bindStoredPush(BaseApplication.getContext(), currNetlevel, null);
                }
            }

            @Override
            public void onBindResult(boolean success, int errorCode, String deviceId) {
                // A failed bind stores nothing, so the bind flag stays absent and the next
                // registerAndBind binds again.
                if (success) {
                    //绑定完成后，记录绑定结果
                    AppConfig4.getInstance().putBoolean(DeviceBindKeys.DEVICE_BIND_KEY, true);
                    AppConfig4.getInstance().putString("last_bind_push_devuid", AppInfo.pushDevUid);
                    AppConfig4.getInstance().commit();
                }

            }
        };

        // Registering requires both an empty check and a logged-in account; when logged out,
        // nothing is sent and the callback is never called.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceToken)) {
            // The registration request passes net level 0 here; currNetlevel is used only later by
            // bindStoredPush.
            registerDeviceInternal(
                    0,
                    getDeviceType(),
                    AppInfo.pushDevUid,
                    null,
                    AlbumUtils.getDeviceName());
        } else {
            bindRegisteredDevice(
                    deviceId,
                    deviceToken,
                    AlbumUtils.getDeviceName());
        }
    }

    /*
     * 使用指定回调将本机注册为设备
     */
    public void registerDevice(int currNetlevel, String deviceType, String pushUid, String extra, String deviceName, DeviceRegisterBindCallback callback) {
        // The given callback becomes the shared one, so it also receives the automatic bind result
        // that follows a successful registration.
        this.callback = callback;
        registerDeviceInternal(currNetlevel, deviceType, pushUid, extra, deviceName);
    }

    /*
     * 使用指定回调将本机绑定为设备
     */
    public void bindDevice(String deviceId, String deviceToken, String deviceName, DeviceRegisterBindCallback callback) {
        this.callback = callback;
        bindRegisteredDevice(deviceId, deviceToken, deviceName);
    }

    private void bindRegisteredDevice(String deviceId, String deviceToken, String userName) {
        if (AccountUtils.getInstance().isLogin()) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, and the result is delivered back on that thread.
            ResultReceiver resultReceiver = new BindDeviceResultReceiver(this, deviceId, new Handler());
            DeviceServiceHelper.bind(BaseApplication.getContext(), deviceId, deviceToken, userName, resultReceiver);
        }
    }

    public void unbindDevice(String deviceId, String deviceToken) {
        if (AccountUtils.getInstance().isLogin()) {
            DeviceServiceHelper.unbind(BaseApplication.getContext(), deviceId, deviceToken, null);
        }
    }

    //请求注册本机为设备
    private void registerDeviceInternal(int currNetlevel, String deviceType, String pushUid, String extra, String deviceName) {
        // When no account is logged in, the request is dropped silently and the callback never
        // fires.
        if (AccountUtils.getInstance().isLogin()) {
            ResultReceiver resultReceiver = new RegisterResultReceiver(this, deviceName, new Handler());
            DeviceServiceHelper.register(BaseApplication.getContext(), currNetlevel, deviceType, pushUid, extra, resultReceiver);
        }
    }

    /**
     * Handles the registration result: resultCode 1 counts as success, and any other value is a
     * failure.
     */
    private static class RegisterResultReceiver extends ResultReceiver {
        private final BindDeviceHelper mReference;

        /**
         * The device name is kept so the automatic bind after registration can send it.
         */
        private String mDesc;

        RegisterResultReceiver(BindDeviceHelper bindDeviceHelper, String desc, Handler handler) {
            super(handler);
            mReference = bindDeviceHelper;
            mDesc = desc;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 1) {
                DeviceRegisterResponse response = null;
                try {
                    // A parcel that cannot be unpacked is logged and treated as a null response;
                    // the callback still runs, but no bind follows.
                    response = resultData.getParcelable("com.torsavio.RESULT");
                } catch (BadParcelableException e) {
                    Logger2.d(TAG, "onResult", e);
                }
                // On success the callback runs first with error code 0, before the automatic bind
                // request is sent.
                if (mReference.callback != null) {
                    mReference.callback.onRegisterResult(response, 0);
                }

                if (response != null) {
                    //自动绑定本机
                    mReference.bindRegisteredDevice(response.deviceId, response.deviceToken, mDesc);
                }
            } else {
                Logger2.d(TAG, "register this device fail");
                // The error code defaults to 0 when the result bundle carries no error entry.
                int errCode = 0;
                if (resultData.containsKey("com.torsavio.ERROR")) {
                    errCode = resultData.getInt("com.torsavio.ERROR");
                }
                if (mReference.callback != null) {
                    mReference.callback.onRegisterResult(null, errCode);
                }
            }
        }
    }


    /**
     * Turns the bind result code into a success flag: 1 means success, and any other value means
     * failure.
     */
    private static class BindDeviceResultReceiver extends ResultReceiver {
        private final BindDeviceHelper mReference;

        private String mDeviceId;

        BindDeviceResultReceiver(BindDeviceHelper bindDeviceHelper, String deviceId, Handler handler) {
            super(handler);
            mReference = bindDeviceHelper;
            mDeviceId = deviceId;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Success carries error code 0, and a failure without an error entry also reports 0.
            boolean success = true;
            int errCode = 0;
            if (resultCode != 1) {
                success = false;
                if (resultData.containsKey("com.torsavio.ERROR")) {
                    errCode = resultData.getInt("com.torsavio.ERROR");
                }
            }

            // The device id reported is the one this receiver was created with, not a value from
            // the result bundle.
            if (mReference.callback != null) {
                mReference.callback.onBindResult(success, errCode, mDeviceId);
            }
        }
    }

    /**
     * Receives register and bind outcomes; the bind callback also fires after the automatic bind
     * that follows registration.
     */
    public interface DeviceRegisterBindCallback {
        /*
         * 注册结果回调，注册失败时response为null
         */
        public void onRegisterResult(DeviceRegisterResponse response, int errCode);

        /*
         * 注册后绑定回调，失败时带有错误码
         */
        public void onBindResult(boolean success, int errCode, String deviceId);
    }
}
