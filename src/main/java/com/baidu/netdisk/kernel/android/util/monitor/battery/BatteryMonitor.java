package com.baidu.netdisk.kernel.android.util.monitor.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.netdisk.kernel.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the listeners, each under its own key, when a charger is connected or disconnected. The
 * system broadcasts are received from the first listener added on.
 */
public final class BatteryMonitor {

    private static final Map<String, PowerListener> LISTENERS = new LinkedHashMap<>();

    private static BroadcastReceiver sReceiver;

    private BatteryMonitor() {
    }

    /** Adds listener under key, replacing one added before under the same key. */
    public static synchronized void addPowerListener(String key, PowerListener listener) {
        LISTENERS.put(key, listener);
        Context context = BaseApplication.mContext;
        if (sReceiver == null && context != null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
                    for (PowerListener each : snapshot()) {
                        if (connected) {
                            each.onPowerConnected();
                        } else {
                            each.onPowerDisconnected();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            context.getApplicationContext().registerReceiver(sReceiver, filter);
        }
    }

    public static synchronized void removePowerListener(String key) {
        LISTENERS.remove(key);
    }

    private static synchronized ArrayList<PowerListener> snapshot() {
        return new ArrayList<>(LISTENERS.values());
    }
}
