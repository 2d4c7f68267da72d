/*
 * Names the app.update.patchNow route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * PatchNowRoute route define
 **/
public class PatchNowRoute {
    public static final String lkp = "{" +
            "\"name\":\"app.update.patchNow\"" +
        "}";
}
