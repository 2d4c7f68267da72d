package com.baidu.netdisk.config;

import com.baidu.netdisk.account.AccountUtils;

/**
 * A store of the signed-in account (file "userconfig_" and the account's uid), opened for the
 * account that is signed in at the first call after clearCache.
 */
public class UserConfig extends BasePreferences {

    private static UserConfig sInstance;

    public static synchronized UserConfig getInstance() {
        if (sInstance == null) {
            sInstance = new UserConfig();
        }
        return PreferenceStore.attach(sInstance, "userconfig_" + AccountUtils.getInstance().getUid());
    }

    /**
     * Forgets the open store, so that the next getInstance opens the store of the account then
     * signed in.
     */
    public void clearCache() {
        synchronized (UserConfig.class) {
            sInstance = null;
        }
    }
}
