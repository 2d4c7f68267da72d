/*
 * JSON constant for scanCode at /scanCode, whose only argument is the cb string.
 */
package com.baidu.pyramid;

public class ScanCodeSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}]," +
            "\"path\":\"/scanCode\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":" +
            "\"swanAPI\",\"name\":\"scanCode\",\"invoke\":\"swan.method.url\"}";




}
