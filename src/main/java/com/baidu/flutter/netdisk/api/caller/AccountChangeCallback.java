/*
 * Callback contract with two hooks, one for login and one for logout, each given a user name and
 * an integer error code.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.external.AccountChangeCallback")
public interface AccountChangeCallback {
    void onLogin(String username, int errorCode);

    void onLogout(String username, int errorCode);
}
