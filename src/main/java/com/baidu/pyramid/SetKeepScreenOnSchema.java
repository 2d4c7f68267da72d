/*
 * JSON constant for setKeepScreenOn at /brightness/keepScreenOn, taking keepScreenOn as a boolean.
 */
package com.baidu.pyramid;

public class SetKeepScreenOnSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"keepScreenOn\",\"value\":\"boolean\"}]," +
            "\"path\":\"/brightness/keepScreenOn\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"setKeepScreenOn\",\"invoke\":\"swan.method.url\"}";




}
