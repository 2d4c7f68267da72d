/*
 * Empty-args JSON constant at path /sconsole/hide whose name field is sconsole.remove.
 */
package com.baidu.pyramid;

public class SconsoleHideSchema {

    public static final String lkp = "{\"args\":[],\"path\":\"/sconsole/hide\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"sconsole.remove\"," +
            "\"invoke\":\"swan.method.url\"}";




}
