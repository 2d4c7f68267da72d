/*
 * Callback pair reporting account login and logout, each passing the account name and an integer
 * personal type.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.external.AccountChangeCallback")
public interface AccountChangeCallback {

    void onLogin(String accountName, int personalType);

    void onLogout(String accountName, int personalType);
}
