/*
 * Names the system.goBack route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * GoBackRoute route define
 **/
public class GoBackRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.goBack\"" +
        "}";
}
