/*
 * Names the system.getAppInstalledStatusOnce route; its JSON string carries only a name key.
 */
package com.baidu.pyramid;

/**
 * GetAppInstalledStatusOnceRoute route define
 **/
public class GetAppInstalledStatusOnceRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getAppInstalledStatusOnce\"" +
        "}";
}
