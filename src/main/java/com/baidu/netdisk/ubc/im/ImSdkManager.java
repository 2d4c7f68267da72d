/*
 * Keeps one process-wide manager that connects the app to LCP: each init enables LcpSdk, connects
 * through LcpConnector with the device CUID and a login mode, then registers CloudControl on a
 * background task. getInstance must run first, because it stores the static application context
 * that init and loginToLCP use.
 */
package com.baidu.netdisk.ubc.im;

import android.content.Context;
import android.util.Log;

import com.baidu.android.common.util.DeviceId;
import com.baidu.lcp.sdk.common.LcpConfig;
import com.baidu.lcp.sdk.common.LcpSdk;
import com.baidu.lcp.sdk.client.LcpConnector;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.searchbox.cloudcontrolblcp.CloudControl;

public class ImSdkManager {

    public static final String TAG = "ImSdkManager";

    public static final int STATE_IDLE = 101;
    public static final int STATE_ACTIVE = 102;

    /**
     * 以下为LCP的登录模式
     */
    private final static int LOGIN_MODE_NEW = 1; //首次登录
    private final static int LOGIN_MODE_RELOGIN = 2; //重登

    private boolean mIsDebug = false;

    private static Context mContext;

    private int loginState = STATE_IDLE;

    private static volatile ImSdkManager instance;

    private int initCount = 0;


    /**
     * Double-checked locking: the inner null test stops two racing threads from each creating an
     * instance, and a context passed after the first creation is ignored.
     */
    public static ImSdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImSdkManager.class) {
                if (instance == null) {
                    instance = new ImSdkManager();
                    mContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    /**
     * LCP初始化
     */
    public synchronized void init(boolean isDebug, String lcpToken) {
        log(" init");
        // Incremented before loginToLCP reads it, so the first init gives 1 and LOGIN_MODE_NEW,
        // and any later init gives 2 or more and LOGIN_MODE_RELOGIN.
        initCount++;
        mIsDebug = isDebug;
        LcpSdk.init(mContext, true);
        loginToLCP(lcpToken);
    }


    /**
     * IM和 LCP登录的相关操作
     */
    private void loginToLCP(String lcpToken) {
        log(" loginToLCP");

        // Only ever switches LCP debugging on; a later init with isDebug false leaves it on.
        if (mIsDebug) {
            LcpConfig.debugEnabled = true;
        }

        int loginMode = initCount > 1 ? LOGIN_MODE_RELOGIN : LOGIN_MODE_NEW;
        LcpConnector.connect(mContext, lcpToken, DeviceId.getCUID(mContext), loginMode);
        // 网盘对接CLoudControl
        new BackgroundTask("RegisterConnect") {
            @Override
            protected void performExecute() throws Exception {
                CloudControl.getInstance().register(mContext);
            }
        }.start();
    }

    private void log(String message) {
        if (mIsDebug) {
            Log.d(TAG, message);
        }
    }

}
