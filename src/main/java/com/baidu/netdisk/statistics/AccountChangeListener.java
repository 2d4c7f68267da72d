/*
 * Reacts to account broadcasts by notifying StatsManager when a user logs in.
 */
package com.baidu.netdisk.statistics;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.stats.StatsManager;

/**
 * 账号信息广播接收器
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    @Override
    protected void onLogin(Context context) {
        StatsManager.onAccountLogin();
    }

    /**
     * Logout triggers no statistics action.
     */
    @Override
    protected void onLogout(Context context) {

    }
}
