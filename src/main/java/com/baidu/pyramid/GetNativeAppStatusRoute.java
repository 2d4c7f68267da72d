/*
 * Names the system.getNativeAppStatus route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * GetNativeAppStatusRoute route define
 **/
public class GetNativeAppStatusRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getNativeAppStatus\"" +
        "}";
}
