/*
 * Reports the app name from LokiIdentityContext's static field, so setAppName changes this value
 * too.
 */
package com.baidu.netdisk.config2;

import com.baidu.common.config.IAppIdentityConfig;

public class NetdiskAppIdentityConfig implements IAppIdentityConfig {

    @Override
    public String getAppName() {
        return LokiIdentityContext.sAppName;
    }

}
