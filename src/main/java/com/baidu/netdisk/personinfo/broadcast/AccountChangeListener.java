package com.baidu.netdisk.personinfo.broadcast;

import android.content.Context;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.device.devicepush.BindDeviceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.socket.SocketManager;

/**
 * Starts and stops per-account services when the signed-in account changes.
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    private static final String TAG = "AccountChangeListener";

    @Override
    protected void onLogin(Context context) {
        // Without an application context none of the refreshes or the socket can be set up, so the
        // event is ignored.
        if (BaseApplication.getAppContext() == null) {
            return;
        }

        PersonInfoErrorHandler.refreshSelfInfo(BaseApplication.getAppContext(), null);

        PersonInfoErrorHandler.refreshAccountInfo(BaseApplication.getAppContext(), null, false);

        new BindDeviceHelper().registerAndBind(-1);

        // The socket is bound to the current account's uk and the stored device id before it
        // starts, so setAccount must come before start.
        SocketManager.Companion.getInstance().setAccount(
                AccountUtils.getInstance().getUk(),
                AppConfig2.getInstance().getString("dss_device_id"));
        SocketManager.Companion.getInstance().start();
    }

    @Override
    protected void onLogout(Context context) {
        if (BaseApplication.getAppContext() == null) {
            return;
        }

        // Stop comes before reset so that the connection is closed before the account state is
        // cleared.
        SocketManager.Companion.getInstance().stop();
        SocketManager.Companion.getInstance().reset();
    }
}
