package com.baidu.netdisk.config;

import com.baidu.netdisk.account.AccountUtils;

/**
 * The signed-in account's own settings (file "personalconfig_" and the account's uid): another
 * account gets another store.
 */
public class PersonalConfig extends BasePreferences {

    private static PersonalConfig sInstance;
    private static String sUid;

    public static synchronized PersonalConfig getInstance() {
        String uid = AccountUtils.getInstance().getUid();
        if (sInstance == null || !String.valueOf(uid).equals(sUid)) {
            sInstance = new PersonalConfig();
            sUid = String.valueOf(uid);
        }
        return PreferenceStore.attach(sInstance, "personalconfig_" + sUid);
    }
}
