/*
 * JSON constant for setFullscreenOrientationSync with orientationType and slaveId, both string.
 * Like the component-removal schema, it names the Bdbox_aiapps_jsbridge dispatch.
 */
package com.baidu.pyramid;

public class SetFullscreenOrientationSyncSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"orientationType\",\"value\":\"string\"}," +
            "{\"name\":\"slaveId\",\"value\":\"string\"}],\"path\":\"/setFullscreenOrientationSync\",\"method\"" +
            ":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"setFullscreenOrientationSync\",\"invoke\":\"swan.method.url\"}";




}
