/*
 * Reports whether an active, available network exists and, on failure, notifies the
 * MessageDispatcher handler. getNetworkStatus yields only STATUS_OK or STATUS_UNAVAILABLE.
 * checkNetworkAndShowTips adds the notification, while isNetworkAvailable only returns the result.
 * A stored AppConfig2 switch lets the Activity-only message WHAT_101 go out once; after that,
 * failures send WHAT_100.
 */
package com.baidu.netdisk.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.netdisk.config.AppConfig2;

/**
 * 网络状态检查
 *
 */
public class NetworkChecker {
    public static final int REQUEST_CODE = 10001;
    public static final String NETWORK_EXCEPTION_TIPS_SWITCHER_KEY = "network_exception_tips_switcher";

    private static final String TAG = "NetworkException";
    /**
     * 网络正常
     */
    private static final int STATUS_OK = 0;
    /**
     * 网络中断
     */
    private static final int STATUS_UNAVAILABLE = 3;

    private Context mContext = null;
    private ConnectivityManager mConnectivityManager;

    public NetworkChecker(Context context) {
        mContext = context;
    }

    /**
     * 检查网络状态
     *
     * @return true、网络正常
     */
    public Boolean checkNetworkAndShowTips() {
        int status = getNetworkStatus();

        if (status == STATUS_OK) {
            return true;
        }

        // 网络故障弹窗，仅对Activity响应，不对Service和Application响应
        if (AppConfig2.getInstance().getBoolean(NETWORK_EXCEPTION_TIPS_SWITCHER_KEY, true)
                && mContext != null && mContext instanceof Activity) {
            // The switch is cleared and committed before sending, so while the stored value stays
            // false, every later failure takes the WHAT_100 branch, whatever the context.
            AppConfig2.getInstance().putBoolean(NETWORK_EXCEPTION_TIPS_SWITCHER_KEY, false);
            AppConfig2.getInstance().commit();
            // The Activity goes along as the message object.
            MessageDispatcher.sendMessageWithContext(MessageDispatcher.WHAT_101, 0, 0, mContext);
        } else { // 其余情况只提示
            // A Service, Application or null context always lands here, even on the first failure.
            MessageDispatcher.sendMessage(MessageDispatcher.WHAT_100, 0, 0);
        }
        return false;
    }

    /**
     * 只检查网络状态，不弹窗
     */
    public Boolean isNetworkAvailable() {
        int status = getNetworkStatus();

        if (status == STATUS_OK) {
            return true;
        }
        return false;
    }

    /**
     * 检查网络状态
     *
     * @return 网络异常码
     */
    private int getNetworkStatus() {
        if (mContext != null) {
            // The manager is fetched again on each check; with a null context, the previous value
            // or null is used.
            mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // No manager counts as no network.
        if (mConnectivityManager == null) {
            return STATUS_UNAVAILABLE;
        }

        NetworkInfo info = null;
        try {
            info = mConnectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // Any exception from getActiveNetworkInfo is treated as no network rather than passed
            // on.
            return STATUS_UNAVAILABLE;
        }

        // A network that exists but is not available is still reported as down.
        if (info == null || !info.isAvailable()) {
            return STATUS_UNAVAILABLE;
        } else {
            return STATUS_OK;
        }
    }
}
