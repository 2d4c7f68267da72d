package com.baidu.netdisk.transfer.transmitter.wifisetting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether a transfer may run on the device's current network: on any connected network.
 */
public class WifiSettingStrategy {

    @SuppressWarnings("deprecation")
    public boolean canTransfer(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
