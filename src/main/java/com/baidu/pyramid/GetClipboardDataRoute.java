/*
 * Names the system.getClipboardData route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * GetClipboardDataRoute route define
 **/
public class GetClipboardDataRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getClipboardData\"" +
        "}";
}
