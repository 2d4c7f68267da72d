package com.baidu.sapi2;

import com.baidu.netdisk.account.AccountUtils;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account manager. The SDK's sign-in service is
 * not rebuilt: its session is the account the app has signed in (AccountUtils), null when none.
 */
public class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public SapiAccount getSession() {
        AccountUtils account = AccountUtils.getInstance();
        return account.isLogin() ? new SapiAccount(account.getBduss(), account.getUid()) : null;
    }
}
