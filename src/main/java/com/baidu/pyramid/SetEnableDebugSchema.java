/*
 * JSON constant for setEnableDebug with a boolean enableDebug argument; its path is
 * /sConsole/debugSwitch.
 */
package com.baidu.pyramid;

public class SetEnableDebugSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"enableDebug\",\"value\":\"boolean\"}]," +
            "\"path\":\"/sConsole/debugSwitch\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"setEnableDebug\",\"invoke\":\"swan.method.url\"}";




}
