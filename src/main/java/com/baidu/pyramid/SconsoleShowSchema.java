/*
 * Empty-args JSON constant at path /sconsole/show whose name field is sconsole.insert.
 */
package com.baidu.pyramid;

public class SconsoleShowSchema {

    public static final String lkp = "{\"args\":[],\"path\":\"/sconsole/show\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"sconsole.insert\"," +
            "\"invoke\":\"swan.method.url\"}";




}
