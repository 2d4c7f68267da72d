/*
 * Sends a P2P share activation once, using the MAC address passed in the intent, and guards it
 * with a boolean flag in AppConfig2. performExecute returns at once when the flag is set.
 * Otherwise it calls sendP2PShareActivate2 and sets and commits the flag only when that returns
 * true, so a failed attempt is tried again on a later run. RemoteException and IOException reach
 * performExecute, which logs them and passes them with the receiver to NetworkErrorHandler or
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class SendP2PShareActivateJob extends BaseReportJob{
    private static final String TAG = "SendP2PShareActivateJob";

    private final Context context;
    private final ResultReceiver receiver;
    private final String bduss;
    private final Intent intent;
    private final String mUid;

    public SendP2PShareActivateJob(final Context context, final ResultReceiver receiver,
            final Intent intent, final String bduss, final String mUid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.intent = intent;
        this.mUid = mUid;
    }

    @Override
    protected void performExecute() {
        // 如果已激活，就不再发送请求了。
        if (AppConfig2.getInstance().getBoolean("KEY_P2PSHARE_IS_ACTIVIED")) {
            KernelLog.d(TAG, "sendP2PShareActivate::  取消发送");
            return;
        }

        // 获取手机的网卡Mac地址
        String macAddress =
                intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_MAC_ADDRESS");
        try {
            // If the MAC address extra is missing, macAddress is null and is passed to the client
            // unchanged.
            boolean success = sendP2PShareActivate2(bduss, mUid, macAddress);
            if (success) {
                // 激活成功后，在配置文件中设记录。以后不再发送
                AppConfig2.getInstance().putBoolean("KEY_P2PSHARE_IS_ACTIVIED", true);
                // Committing saves the flag, so every later run stops at the flag check before any
                // request is sent.
                AppConfig2.getInstance().commit();
            }
            // This log runs after both true and false results, but not when an exception is
            // thrown.
            KernelLog.d(TAG, " sendP2PShareActivate()");
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Key-store, key and JSON exceptions are logged and give false, which leaves the flag unset;
     * RemoteException and IOException are not caught here and propagate to performExecute.
     */
    boolean sendP2PShareActivate2(final String bduss, final String mUid, final String macAddress)
            throws RemoteException, IOException {
        try {
            ActivationApiClient activationApiClient = new ActivationApiClient(bduss, mUid);
            return activationApiClient.activateP2PShare(macAddress);

        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);

        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);

        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);

        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);

        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return false;
    }

}
