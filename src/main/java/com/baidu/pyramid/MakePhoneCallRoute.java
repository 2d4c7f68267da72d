/*
 * Names the system.makePhoneCall route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * MakePhoneCallRoute route define
 **/
public class MakePhoneCallRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.makePhoneCall\"" +
        "}";
}
