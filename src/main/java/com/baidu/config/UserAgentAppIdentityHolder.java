/*
 * Lazily creates one shared DefaultAppIdentity; synchronized access means concurrent first calls
 * create only one.
 */
package com.baidu.config;

public class UserAgentAppIdentityHolder {
    private static volatile DefaultAppIdentity sInstance = null;

    private UserAgentAppIdentityHolder() {
    }

    public static synchronized DefaultAppIdentity getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultAppIdentity();
        }
        return sInstance;
    }
}
