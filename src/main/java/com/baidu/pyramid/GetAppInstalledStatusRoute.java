/*
 * Names the system.getAppInstalledStatus route; its JSON string carries only a name key.
 */
package com.baidu.pyramid;

/**
 * GetAppInstalledStatusRoute route define
 **/
public class GetAppInstalledStatusRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getAppInstalledStatus\"" +
        "}";
}
