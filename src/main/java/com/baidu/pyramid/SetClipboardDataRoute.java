/*
 * Names the system.setClipboardData route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * SetClipboardDataRoute route define
 **/
public class SetClipboardDataRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.setClipboardData\"" +
        "}";
}
