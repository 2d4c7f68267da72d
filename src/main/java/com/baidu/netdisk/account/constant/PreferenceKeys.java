/*
 * String keys for account-related stored values; each constant is only a key name.
 */
package com.baidu.netdisk.account.constant;

public class PreferenceKeys {

    /**
     * 上次登录用户帐号key
     */
    public static final String LAST_LOGIN_KEY = "KEY_LAST_LOGIN_VALUE";

    public static final String SAMSUNG_BIND_KEY = "KEY_SAMSUNG_BIND_BAIDU";

    public static final String DEVICE_LOGOUT_KEY = "key_device_logout";
}
