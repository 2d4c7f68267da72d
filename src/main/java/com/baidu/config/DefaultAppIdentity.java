/*
 * Supplies a fixed app name for the user agent identity.
 */
package com.baidu.config;

import com.baidu.common.config.IUserAgentAppIdentity;

public class DefaultAppIdentity implements IUserAgentAppIdentity {
    @Override
    public String getAppName() {
        return "sampleclient";
    }
}
