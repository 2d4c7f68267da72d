package com.baidu.netdisk.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.kernel.util.network.NetworkState;

/**
 * 网络变化监听：收到系统的网络变化广播后，把是否联网、是否 Wi-Fi 告诉监听者。
 * A delay, when given, lets a burst of broadcasts settle into one report of the state it ends in.
 */
public class NetWorkMonitor {

    /**
     * The listener's callbacks, under each name the app's listeners implement; each has an empty
     * default, so a listener implements only those it needs.
     */
    public interface NetWorkChangeListener {

        /** 网络变化：是否联网，是否 Wi-Fi */
        default void onNetworkChanged(boolean isConnected, boolean isWifiConnected) {
        }

        /** The same report, Wi-Fi first. */
        default void onNetWorkChanged(boolean isWifi, boolean isOnline) {
        }

        /** The same report, connected first. */
        default void onNetworkStateChanged(boolean isConnected, boolean isWifi) {
        }

        /** 网络断开 */
        default void onNetworkLost() {
        }

        /** 从无网络变为连接数据流量 */
        default void onMobileNetworkConnected() {
        }

        /** Every report of one change has been made. */
        default void onNetworkStateUpdate() {
        }

        /** Every report of one change has been made. */
        default void onNetWorkChangeFinished() {
        }
    }

    private final NetWorkChangeListener listener;

    private final long delayMillis;

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean wasConnected;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            boolean connected = NetworkState.isNetworkConnected(context);
            boolean wifi = connected && NetworkState.isWifiConnected(context);
            listener.onNetworkChanged(connected, wifi);
            listener.onNetWorkChanged(wifi, connected);
            listener.onNetworkStateChanged(connected, wifi);
            if (!connected && wasConnected) {
                listener.onNetworkLost();
            } else if (connected && !wasConnected && !wifi) {
                listener.onMobileNetworkConnected();
            }
            wasConnected = connected;
            listener.onNetworkStateUpdate();
            listener.onNetWorkChangeFinished();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast handed over on registering tells no change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            handler.removeCallbacks(report);
            handler.postDelayed(report, delayMillis);
        }
    };

    public NetWorkMonitor(NetWorkChangeListener listener, Context context) {
        this(listener, 0L, context);
    }

    public NetWorkMonitor(NetWorkChangeListener listener, long delayMillis, Context context) {
        this.listener = listener;
        this.delayMillis = delayMillis;
        this.context = context.getApplicationContext();
        wasConnected = NetworkState.isNetworkConnected(this.context);
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 停止监听
     */
    public void unregisterMonitor(Context context) {
        handler.removeCallbacks(report);
        this.context.unregisterReceiver(receiver);
    }
}
