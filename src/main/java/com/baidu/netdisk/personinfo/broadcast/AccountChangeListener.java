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

        // The own and the account info are one self-info request of the person-info service: forced
        // first, then unforced, which fetches again only when nothing was stored.
        PersonInfoErrorHandler.getSelfInfo(BaseApplication.getAppContext(), null, true);

        PersonInfoErrorHandler.getSelfInfo(BaseApplication.getAppContext(), null, false);

        new BindDeviceHelper().registerAndBind(-1);

        // The socket is bound to the current account's uk and the stored device id before it
        // starts, so bindDevice must come before resumeSocket.
        SocketManager.Companion.getInstance().bindDevice(
                AccountUtils.getInstance().getUk(),
                AppConfig2.getInstance().getString("dss_device_id"));
        SocketManager.Companion.getInstance().resumeSocket();
    }

    @Override
    protected void onLogout(Context context) {
        if (BaseApplication.getAppContext() == null) {
            return;
        }

        // Closes the connection, then clears its account state.
        SocketManager.Companion.getInstance().pauseSocket();
    }
}
