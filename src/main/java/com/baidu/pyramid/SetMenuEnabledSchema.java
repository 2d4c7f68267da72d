/*
 * JSON constant for setMenuEnabled at /menu/setMenuEnabled, taking a boolean enabled and a string
 * cb.
 */
package com.baidu.pyramid;

public class SetMenuEnabledSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"enabled\",\"value\":\"boolean\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/menu/setMenuEnabled\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"setMenuEnabled\",\"invoke\":" +
            "\"swan.method.url\"}";



}
