/*
 * Names the system.getPermission route in a JSON string with no other keys.
 */
package com.baidu.pyramid;

/**
 * GetPermissionRoute route define
 **/
public class GetPermissionRoute {
    public static final String lkp = "{" +
            "\"name\":\"system.getPermission\"" +
        "}";
}
