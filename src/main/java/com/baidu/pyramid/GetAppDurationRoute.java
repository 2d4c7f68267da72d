/*
 * Names the system.getAppDuration route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * GetAppDurationRoute route define
 **/
public class GetAppDurationRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getAppDuration\"" +
        "}";
}
