/*
 * Receives account change broadcasts for the image loader: login only writes a log line, while
 * logout logs and also resets the shared AccountHolder.accountId to an empty string.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 监听账户变化
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    private static final String TAG = "AccountChangeListener";

    @Override
    protected void onLogin(Context context) {
        KernelLog.i(TAG, "imageloader in");
    }

    @Override
    protected void onLogout(Context context) {
        KernelLog.i(TAG, "imageloader logout");
        // Clears the static account id so any code that reads AccountHolder after logout no longer
        // sees the previous account's id.
        AccountHolder.accountId = "";
    }
}
