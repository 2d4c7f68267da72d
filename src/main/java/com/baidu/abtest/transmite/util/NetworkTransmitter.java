package com.baidu.abtest.transmite.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the transmitters may use the current network: any connected network, or only Wi-Fi
 * while the experiment config asks for it.
 */
public class NetworkTransmitter {
    private static volatile NetworkTransmitter instance;

    private final Context context;
    private volatile boolean wifiOnly;

    private NetworkTransmitter(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new NetworkTransmitter(context.getApplicationContext());
    }

    public static NetworkTransmitter getInstance() {
        return instance;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public boolean isNetworkAllowed() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
