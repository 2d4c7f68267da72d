/*
 * Lazily creates one shared NetdiskAppIdentityConfig; getInstance is synchronized, so concurrent
 * first calls still build only one instance.
 */
package com.baidu.netdisk.config2;

public class AppIdentityConfigHolder {

    private static volatile NetdiskAppIdentityConfig sInstance = null;

    private AppIdentityConfigHolder() {}

    public static synchronized NetdiskAppIdentityConfig getInstance() {
        if (sInstance == null) {
            sInstance = new NetdiskAppIdentityConfig();
        }
        return sInstance;
    }
}
