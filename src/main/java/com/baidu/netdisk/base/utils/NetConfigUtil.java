/*
 * Decides whether transfers may run only over Wi-Fi from two sources: a stored int setting (-1
 * unset, 0 off, 1 on) read through AppConfig4, and an in-memory boolean cache with a flag saying
 * whether it was ever written. isWifiOnlyChecked combines them, the setters update the cache and
 * possibly the store, and when the effective value changes a local broadcast carries the new state
 * to receivers in this process.
 */
package com.baidu.netdisk.base.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 联网配置管理帮助类
 */
public class NetConfigUtil {
    private static final String TAG = "NetConfigUtil";

    private static final String WIFI_ONLY_TRANSFER_KEY = "is_wifi_only_transfer";

    /** 关闭WiFi传输模式 */
    public static final int WIFI_ONLY_STATE_OFF = 0;
    /** 开启WiFi传输模式 */
    public static final int WIFI_ONLY_STATE_ON = 1;
    /** 未设置状态 */
    public static final int WIFI_ONLY_STATE_UNKNOWN = -1;

    /**
     * 获得是否WIFI状态的缓存 default-true
     */
    private static boolean wifiOnlyCached = true;

    /**
     * 是否设置过WifiOnly状态
     */
    private static boolean wifiOnlyCachedSet = false;
    /**
     * WIFI下载开关状态发生变化的Action
     */
    public static final String WIFI_DOWNLOAD_ONLY_ACTION = "com.baidu.netdisk.plugins.ACTION_WIFI_DOWNLOAD_ONLY";

    /**
     * Action的附加参数，类型为boolean。true，表示WIFI下载开关打开； 否则WIFI下载开关为关闭状态。
     */
    public static final String WIFI_DOWNLOAD_ONLY_STATE_EXTRA = "com.baidu.netdisk.plugins.EXTRA_DOWNLOAD_WIFI_ONLY_STATE";

    /**
     * 读取仅使用WiFi下传配置，True为仅WiFi，false为混合联网
     *
     * @return boolean
     */
    public static boolean isWifiOnlyChecked() {
        // A stored on uses the cache only once something has set it; a stored off returns false
        // whatever the cache holds; unset falls back to the cache, which starts true.
        if (getWifiOnlyConfig() == WIFI_ONLY_STATE_ON) {
            if (wifiOnlyCachedSet) {
                return wifiOnlyCached;
            } else {
                return true;
            }
        } else if (getWifiOnlyConfig() == WIFI_ONLY_STATE_OFF) {
            return false;
        } else {
            return wifiOnlyCached;
        }
    }

    /**
     * Leaves wifiOnlyCachedSet untouched, so with the store on or unset the next read is true.
     */
    public static void resetWifiOnlyCache() {
        wifiOnlyCached = true;
    }

    public static int getWifiOnlyConfig() {
        return AppConfig4.getInstance().getInt(WIFI_ONLY_TRANSFER_KEY, -1);
    }

    public static void setWifiOnlyConfig(boolean wifiOnlyTransfer) {
        int toBeSetItem = wifiOnlyTransfer ? WIFI_ONLY_STATE_ON : WIFI_ONLY_STATE_OFF;
        AppConfig4.getInstance().putInt(WIFI_ONLY_TRANSFER_KEY, toBeSetItem);
    }

    /**
     * 设置仅使用WiFi下传配置，True为仅WiFi，false为混合联网
     *
     * @param wiFiOnlyChecked
     */
    public static void setWifiOnlyChecked(boolean wiFiOnlyChecked) {
        KernelLog.d(TAG, "setWiFiOnlyCheckedConfig:" + wiFiOnlyChecked);
        // The store is not written here. With the store at off, isWifiOnlyChecked keeps returning
        // false, so no broadcast goes out and the cached value only matters once the store
        // changes. Example: store unset, cache true, call with false: true differs and -1 is not
        // 0, so false is broadcast and later reads give false.
        if (isWifiOnlyChecked() != wiFiOnlyChecked && getWifiOnlyConfig() != WIFI_ONLY_STATE_OFF) {
            Intent broadcast = new Intent(WIFI_DOWNLOAD_ONLY_ACTION);
            broadcast.putExtra(WIFI_DOWNLOAD_ONLY_STATE_EXTRA, wiFiOnlyChecked);
            LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(broadcast);
        }
        wifiOnlyCached = wiFiOnlyChecked;
        wifiOnlyCachedSet = true;
    }

    /** Whether a transfer over mobile data starts without the non-Wi-Fi alert: the user lets transfers use mobile data. */
    public static boolean isSkipNonWifiAlert() {
        return !isWifiOnlyChecked();
    }

    /** isWifiOnlyChecked under the name most callers use. */
    public static boolean isWiFiOnlyChecked() {
        return isWifiOnlyChecked();
    }

    /** setWifiOnlyChecked under the name most callers use. */
    public static void setWiFiOnlyChecked(boolean wiFiOnlyChecked) {
        setWifiOnlyChecked(wiFiOnlyChecked);
    }

    /**
     * The user's lasting choice (the transfer network setting): stored, and in effect at once.
     */
    public static void setPersistWiFiOnly(boolean wiFiOnly) {
        // Read before the store and cache change, otherwise the comparison below would always see
        // the new value and never broadcast.
        boolean before = isWifiOnlyChecked();
        setWifiOnlyConfig(wiFiOnly);
        wifiOnlyCached = wiFiOnly;
        wifiOnlyCachedSet = true;
        if (before != wiFiOnly) {
            Intent broadcast = new Intent(WIFI_DOWNLOAD_ONLY_ACTION);
            broadcast.putExtra(WIFI_DOWNLOAD_ONLY_STATE_EXTRA, wiFiOnly);
            LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(broadcast);
        }
    }
}
