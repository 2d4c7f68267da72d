/*
 * Action strings for the account broadcasts; AbstractAccountChangeBroadcastReceiver dispatches
 * only the login and logout actions.
 */
package com.baidu.netdisk.account.broadcast;

public interface BroadcastParams {

    String ACTION_LOGIN = "com.baidu.netdisk.ACTION_LOGIN";

    String ACTION_LOGOUT = "com.baidu.netdisk.ACTION_LOGOUT";

    String ACTION_RELOGIN = "com.baidu.netdisk.ACTION_RELOGIN";
}
