package com.baidu.netdisk.cloudfile.base;

import com.baidu.netdisk.util.CookieUtils;

/**
 * The per-account network settings of the file APIs: the cookie an account's requests carry and
 * its session id.
 */
public class CloudFileConfig2 {

    private static final CloudFileConfig2 INSTANCE = new CloudFileConfig2();

    public static CloudFileConfig2 getInstance() {
        return INSTANCE;
    }

    public static CloudFileConfig2 getCookieProvider() {
        return INSTANCE;
    }

    /** The Cookie header of the account with this session token (bduss). */
    public String getConfig(String bduss) {
        return CookieUtils.buildBdussCookie(bduss);
    }

    public String forUser(String bduss) {
        return getConfig(bduss);
    }

    public String forBduss(String bduss) {
        return getConfig(bduss);
    }

    public String getSessionId(String bduss) {
        return CookieUtils.encodeBduss(bduss);
    }
}
